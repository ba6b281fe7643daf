package directions

import android.os.Bundle
import androidx.navigation.NavDirections

/** Goes to a destination of the graph by its id, without arguments. */
class ToDestinationDirections(private val destination: Int) : NavDirections {
    override fun getActionId(): Int = destination
    override fun getArguments(): Bundle = Bundle()
}

package directions

import android.os.Bundle
import androidx.navigation.NavDirections

/** Opens a page of the comment sheet's graph by its destination id. */
class PopupNavDirections(private val rootDestination: Int) : NavDirections {
    override fun getActionId() = rootDestination

    override fun getArguments() = Bundle()
}

package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selrevik.video.delightful.R

/** Opens the channel page of [catId]; [bid] and [source] say where it was opened from. */
class ChannelDirections(private val bid: String?, private val source: String, private val catId: Int) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_channel
    override fun getArguments(): Bundle = Bundle().apply {
        putString("bid", bid)
        putString("source", source)
        putInt("catId", catId)
    }
}

/*
 * The action code picks where a click on the recommend fragment leads. Codes 0 and 1 open the
 * current channel, and 1 also passes the saved bid value. Code 2 opens history, and any other code
 * opens downloads. The channel actions do nothing when there is no current channel, and history
 * and downloads need a logged-in user.
 */
package commentui

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.RecommendFragment
import common.SharedPrefsHolder
import directions.ChannelDirections
import account.UserManager

class RecommendClickListener(private val fragment: RecommendFragment, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val currentChannel = fragment.viewModel().currentChannel()
                if (currentChannel != null) {
                    // The null first argument is the only difference from action 1; the source
                    // label and category id are the same.
                    val directions = ChannelDirections(null, "HOME_RECOMMEND", currentChannel.catId)
                    fragment.findNavController().navigate(directions)
                }
            }

            1 -> {
                val currentChannel = fragment.viewModel().currentChannel()
                if (currentChannel != null) {
                    // The stored value is read at click time, so a later change is picked up.
                    val directions = ChannelDirections(SharedPrefsHolder.bid.value,
                        "HOME_RECOMMEND",
                        currentChannel.catId
                    )
                    fragment.findNavController().navigate(directions)
                }
            }

            2 -> {
                // Logged out, history and downloads are not opened; the login check runs instead,
                // and nothing happens if the activity is not MainActivity.
                if (UserManager.isLoggedIn()) {
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_history))
                } else {
                    (fragment.requireActivity() as? MainActivity)?.ensureLoggedIn()
                }
            }

            else -> {
                // Same login rule as action 2: when logged out, downloads is not opened and the
                // login check runs instead.
                if (UserManager.isLoggedIn()) {
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_download))
                } else {
                    (fragment.requireActivity() as? MainActivity)?.ensureLoggedIn()
                }
            }
        }
    }

}

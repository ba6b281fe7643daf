/*
 * Like toggle for the comment dialogue. It runs the same login and own-comment checks, then leaves
 * the request itself to dialogueLikeCoroutine, launched in the dialogue's lifecycle scope.
 */
package commentui

import androidx.lifecycle.lifecycleScope
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.EpisodeCommentDialogue
import common.ToastUtil
import kotlinx.coroutines.launch
import account.UserManager

class DialogueCommentLike(private val dialogue: EpisodeCommentDialogue) : Function1<EpComment, Boolean> {

    override fun invoke(comment: EpComment): Boolean {
        val mainActivity = dialogue.requireActivity() as MainActivity
        if (mainActivity.ensureLoggedIn()) {
            val id = UserManager.currentUser()?.userId
            val userId = comment.user?.userId
            // Null ids on both sides compare equal and count as the user's own comment.
            if (id == userId) {
                ToastUtil.show(dialogue.getString(R.string.can_not_like_my_comment))
                return false
            } else {
                dialogue.lifecycleScope.launch {
                    dialogueLikeCoroutine(dialogue, comment)
                }
                // Returns true as soon as the coroutine is launched, before the request finishes.
                return true
            }
        }
        return false
    }

}

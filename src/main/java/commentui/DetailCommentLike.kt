/*
 * Like toggle for the comment detail screen. It requires login and refuses the user's own comment
 * with a toast; otherwise it launches a coroutine that sends the flipped like state. The result
 * tells whether the toggle was accepted.
 */
package commentui

import androidx.lifecycle.lifecycleScope
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.EpisodeCommentDetail
import common.ToastUtil
import kotlinx.coroutines.launch
import account.UserManager

class DetailCommentLike(private val detail: EpisodeCommentDetail) : Function1<EpComment, Boolean> {

    override fun invoke(comment: EpComment): Boolean {
        val mainActivity = detail.requireActivity() as MainActivity
        if (mainActivity.ensureLoggedIn()) {
            val id = UserManager.currentUser()?.userId
            val userId = comment.user?.userId
            // Two null ids also compare equal, which refuses the like.
            if (id == userId) {
                ToastUtil.show(detail.getString(R.string.can_not_like_my_comment))
                return false
            } else {
                detail.lifecycleScope.launch {
                    // A like value of 1 sends 0, and any other value sends 1.
                    detail.viewModel.likeComment(comment.id, if (comment.like == 1) 0 else 1)
                }
                return true
            }
        }
        return false
    }

}

/*
 * Opens the clicked user's profile, in profile mode when the view model is already in a profile
 * and as a popup otherwise. It always reports the click as handled.
 */
package commentui

import com.selrevik.video.bean.parcel.User
import com.selrevik.video.fragment.home.EpisodeCommentDetail
import com.selrevik.video.viewmodel.DisplayMode

class ProfileUserClick(private val detail: EpisodeCommentDetail) : Function1<User, Boolean> {

    override fun invoke(user: User): Boolean {
        detail.viewModel.showUserProfile(user.userId,
            if (detail.viewModel.inProfile) DisplayMode.IN_PROFILE else DisplayMode.IN_POPUP)
        return true
    }

}

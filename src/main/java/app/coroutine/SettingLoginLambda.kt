/*
 * Keeps the settings screen's login label in step with UserManager.loginFlow, showing the login
 * text when no user is current and the logout text otherwise.
 */
package app.coroutine

import account.UserManager
import com.selrevik.video.activity.SettingActivity
import com.selrevik.video.bean.parcel.UserInfo
import com.selrevik.video.delightful.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class SettingLoginLambda(private val activity: SettingActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        UserManager.loginFlow.collectLatest { info: UserInfo? ->
            activity.binding.loginLabel.setText(
                if (UserManager.currentUser() == null) {
                    activity.getString(R.string.login)
                } else {
                    activity.getString(R.string.profile_logout)
                }
            )
        }
    }
}

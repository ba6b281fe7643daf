/*
 * Logs the user out, then reopens the main activity on tab 0, as a no-argument callback.
 */
package app.coroutine

import com.selrevik.video.activity.MainActivity
import com.selrevik.video.activity.SettingActivity
import account.UserManager

class MainActivityResetAction(private val activity: SettingActivity) : () -> Unit {

    override operator fun invoke() {
        UserManager.logout()
        MainActivity.startWithTab(activity, 0)
    }
}

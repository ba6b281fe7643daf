package app.coroutine

import com.selrevik.video.activity.MainActivity
import com.selrevik.video.activity.SettingActivity
import pa.CastManager

class MainActivityResetAction(private val activity: SettingActivity) : () -> Unit {

    override operator fun invoke() {
        CastManager.disconnect()
        MainActivity.startWithTab(activity, 0)
    }
}

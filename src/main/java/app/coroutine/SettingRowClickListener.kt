package app.coroutine

import android.view.View
import update.UpdateManager

/** The about row: a manual update check; SettingStartJob shows its answer. */
object SettingRowClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        UpdateManager.checkUpdate(true)
    }
}

/*
 * Reacts to a settings switch flipping by launching a coroutine with the new state.
 */
package app.coroutine

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import com.selrevik.video.activity.SettingActivity
import kotlinx.coroutines.launch

/** The settings switches by index: 0 cast. */
class SettingCheckedChangeListener(private val activity: SettingActivity, private val index: Int) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Other indexes are ignored; lifecycleScope cancels the work if the activity is destroyed.
        if (index == 0) activity.lifecycleScope.launch(block = CheckedToggleLambda(isChecked))
    }
}

/*
 * Settings screen that binds each row to shared listener objects and reads or writes its toggles
 * directly in stored preferences. onCreate starts an update check, sets the row listeners and
 * shows the midnight row and the debug-only rows by flag. It also seeds the cast switch and
 * checkboxes from stored values and launches two lifecycle-scoped jobs. onActivityResult finishes
 * a pending update install once the user returns from the install-permission screen, and onStop
 * dismisses any open login dialog.
 */
package com.selrevik.video.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.coroutine.SettingCheckedChangeListener
import app.coroutine.SettingClickListener
import app.coroutine.SettingRepeatLambda
import app.coroutine.SettingRowClickListener
import app.coroutine.SettingStartJob
import appinfo.AppVersion
import com.selrevik.video.FSBaseActivity
import com.selrevik.video.databinding.ActivitySettingBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.util.PackageManager
import com.tencent.mars.xlog.Log
import common.SharedPrefsHolder
import common.ToastUtil
import config.CastDeviceStore
import kotlinx.coroutines.launch
import screen.ScreenSetup
import update.UpdateManager

class SettingActivity : FSBaseActivity(), ScreenSetup {

    /**
     * Kept so that onStop can dismiss it; it stays null until something assigns it.
     */
    var loginDialog: EmailLoginSheetDialog? = null

    val binding by lazy {
        bindContentView<ActivitySettingBinding>(R.layout.activity_setting)
    }

    override fun pageParams(): Map<String, String> {
        return mapOf("page" to "SETTINGS")
    }

    override fun setupScreen(): Boolean {
        ScreenSetup.applyDefault(this)
        return true
    }

    override fun isImmersive(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // back from the install-permission settings screen
            PackageManager.REQUEST_INSTALL_PERMISSION -> {
                Log.w(logTag, "install setting activity result.")
                // On API 26 and above the install permission is checked again; below that nothing
                // happens here. If permission is denied, a toast reports the failed update. If it
                // is granted, the APK from UpdateManager is installed, but only when apkFile is
                // non-null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!packageManager.canRequestPackageInstalls()) {
                        ToastUtil.show(
                            "没有赋予安装权限，更新失败"
                        )

                    } else {
                        UpdateManager.apkFile?.let { PackageManager.installApk(this, it.absolutePath, true) }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // check update directly.
        UpdateManager.checkUpdate(false)

        // The index tells the shared listener which row was tapped: 0 account, 1 privacy, 2 clear
        // cache, 3 feedback, 4 download path.
        binding.clAccount.setOnClickListener(
            SettingClickListener(
                this,
                0
            )
        )

        // The about row uses a shared listener object that gets neither the activity nor an index.
        binding.clAbout.setOnClickListener(SettingRowClickListener)
        // The label ends with the current version in parentheses, for example the update text
        // followed by "(" + versionName + ")".
        binding.tvUpdate.text =
            "${getText(R.string.setting_update)}(${AppVersion.versionName()})"
        binding.clPrivacy.setOnClickListener(
            SettingClickListener(
                this,
                1
            )
        )

        binding.clClearCache.setOnClickListener(
            SettingClickListener(
                this,
                2
            )
        )

        // The midnight row and its split line are both hidden when the stored "midnight_setting"
        // is 0, which is also the default when the key is absent; any other value shows them.
        binding.clMidnight.visibility =
            if (SharedPrefsHolder.prefs.getInt(
                    "midnight_setting",
                    0
                ) == 0
            ) View.GONE else View.VISIBLE

        binding.splitMidnight.visibility =
            if (SharedPrefsHolder.prefs.getInt(
                    "midnight_setting",
                    0
                ) == 0
            ) View.GONE else View.VISIBLE

        val connected = CastDeviceStore.mode()
        // The switch is on for stored cast modes -1 and 1, and any other mode such as 0 leaves it
        // off. The listener is attached after isChecked is set, so this first value does not fire
        // it.
        binding.switchCast.isChecked = connected == -1 || connected == 1
        binding.switchCast.setOnCheckedChangeListener(SettingCheckedChangeListener(this, 0))

        binding.clFeedback.setOnClickListener(
            SettingClickListener(
                this,
                3
            )
        )
        binding.clDownloadPath.setOnClickListener(SettingClickListener(this, 4))

        // STARTED is the minimum lifecycle state handed to SettingRepeatLambda together with this
        // activity; the guard throws only for INITIALIZED or DESTROYED.
        val state = Lifecycle.State.STARTED
        if (state == Lifecycle.State.INITIALIZED || state == Lifecycle.State.DESTROYED) {
            throw IllegalArgumentException("minState must be between INITIALIZED and DESTROYED")
        }
        lifecycleScope.launch(block = SettingRepeatLambda(this, state, this))
        // SettingStartJob runs through launchWhenCreated, so it stays suspended whenever the
        // lifecycle is below CREATED.
        lifecycleScope.launchWhenCreated(SettingStartJob(this))

        // The media-codec, test-host and prefer-software rows, along with their split lines, are
        // visible only in debug builds.
        binding.clMediaCodecOnly.isVisible = AppVersion.isDebug()
        binding.splitMediaCodecOnly.isVisible = AppVersion.isDebug()
        binding.clTestHost.isVisible = AppVersion.isDebug()
        binding.splitTestHost.isVisible = AppVersion.isDebug()
        binding.clPreferSoftware.isVisible = AppVersion.isDebug()
        binding.splitPreferSoftware.isVisible = AppVersion.isDebug()

        // Release builds ignore the stored decoder_mode and use 0, so only media-codec-only is
        // checked. In debug, a stored 2 checks only prefer-software, and a stored 1 checks neither
        // box.
        val decoder = if (AppVersion.isDebug()) {
            CastDeviceStore.prefs.getInt(
                "decoder_mode",
                0
            )
        } else {
            0
        }
        binding.cbMediaCodecOnly.isChecked = decoder == 0
        binding.cbPreferSoftware.isChecked = decoder == 2
        // Each checkbox writes its mode only when it becomes checked. Unchecking writes nothing,
        // so the stored mode stays at the last checked choice.
        binding.cbMediaCodecOnly.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) CastDeviceStore.prefs.edit {
                putInt("decoder_mode", 0)
            }
        }
        binding.cbPreferSoftware.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) CastDeviceStore.prefs.edit {
                putInt("decoder_mode", 2)
            }
        }

        // Release builds always show test host unchecked. Its listener stores every change,
        // whether true or false.
        binding.cbTestHost.isChecked =
            if (AppVersion.isDebug()) CastDeviceStore.prefs.getBoolean(
                "test_host",
                false
            ) else false
        binding.cbTestHost.setOnCheckedChangeListener { _, isChecked ->
            CastDeviceStore.prefs.edit {
                putBoolean("test_host", isChecked)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Does nothing when no login dialog was ever assigned.
        loginDialog?.dismiss()
    }
}

/*
 * Entry screen that waits for app initialization, then resolves the user's oid and hands off
 * through an observer. onCreate exits early for brought-to-front launches, hides the system bars
 * and calls goHome with the entry time. goHome reschedules itself on mainHandler every 200 ms
 * until AppInit.ready is true. It then checks for updates when the stored oid is valid, restores
 * the user, and publishes the oid either directly or through a background fetch job. onDestroy
 * drops any pending retries.
 */
package com.selrevik.video.activity

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.coroutine.SplashOidObserver
import app.selretra.OidFetchJob
import appinfo.AppVersion
import com.selrevik.video.BaseActivity
import com.selrevik.video.viewmodel.FeedbackViewModel
import com.selrevik.video.viewmodel.SplashViewModel
import com.tencent.mars.xlog.Log
import common.SharedPrefsHolder
import account.UserManager
import utils.OidValidator
import dispatch.AppDispatchers
import kotlinx.coroutines.launch
import startup.AppInit
import systembar.StatusBarUtils
import update.UpdateManager

class SplashActivity : BaseActivity() {

    private val splashViewModel by viewModels<SplashViewModel>()
    val feedbackViewModel by viewModels<FeedbackViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(logTag, "Splash enter.")
        StatusBarUtils.translucent(this)

        // When the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the splash finishes at
        // once and goHome is never called.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        goHome(SystemClock.elapsedRealtime())
    }

    /**
     * elapsedRealtime is the time taken at entry. It is passed unchanged through every retry to
     * SplashOidObserver, so the observer sees the original start time even after, say, three 200
     * ms waits.
     */
    fun goHome(elapsedRealtime: Long) {
        @Suppress("LiftReturnOrAssignment")
        if (!AppInit.ready) {
            Log.w(logTag, "start home but component not init.")

            // try start home after 200ms.
            mainHandler.postDelayed(
                { goHome(elapsedRealtime) },
                200
            )
        } else {
            // check update only when already log in
            val oid = SharedPrefsHolder.lastOid()
            Log.i(logTag, "Last oid : $oid.")
            if (OidValidator.isValid(oid)) {
                checkUpdate()
            }

            UserManager.restore(UserManager.load())

            // The observer is bound to this activity's lifecycle and receives the entry time.
            splashViewModel.oid.observe(this, SplashOidObserver(this, elapsedRealtime))
            if (OidValidator.isValid(oid)) {
                splashViewModel.oid.value = oid
            } else {
                splashViewModel.viewModelScope.launch(AppDispatchers.background, block = OidFetchJob(splashViewModel))
            }
        }
    }

    /**
     * Makes checkUpdate call UpdateManager at most once per activity instance.
     */
    private var notCheckUpdate = true

    fun checkUpdate() {
        Log.i(logTag, "Try to check update, notCheckUpdate ： $notCheckUpdate")

        if (notCheckUpdate) {
            UpdateManager.checkUpdate(false)
            notCheckUpdate = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every callback and message on mainHandler, including any pending
        // goHome retry.
        mainHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * 1000 ms in debug builds and 2000 ms otherwise.
         */
        val splashDelayMillis = if (AppVersion.isDebug()) 1000L else 2000L
    }
}

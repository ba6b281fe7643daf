package com.selrevik.video

import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    val logTag: String = javaClass.simpleName

    /** Runs on the main thread; SplashActivity drops what is still queued when it is destroyed. */
    val mainHandler = Handler(Looper.getMainLooper())

    val handler: Handler get() = mainHandler
}

package com.selrevik.video

import android.app.Application
import startup.AppInit

/** The application the manifest names: runs the start-up before any activity is created. */
class VideoApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppInit.init(this)
    }
}

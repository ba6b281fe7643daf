package startup

import android.app.Application
import appinfo.AppVersion
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider
import common.SharedPrefsHolder
import framework.Framework

/**
 * The app's start-up: the context holder, the image loader, the emoji set and the preferences. SplashActivity
 * waits for [ready] before it goes on.
 */
object AppInit {

    @Volatile
    var ready = false
        private set

    fun init(app: Application) {
        ready = false
        Framework.context = app
        // Native code off: images decode through the platform's decoders, which every host has.
        val config = ImagePipelineConfig.newBuilder(app)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true)
            .setDownsampleEnabled(true)
            .build()
        Fresco.initialize(app, config, null, false)
        EmojiManager.install(GoogleEmojiProvider())
        AppVersion.noteStart(SharedPrefsHolder.prefs)
        ready = true
    }
}

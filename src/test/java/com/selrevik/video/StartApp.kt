package com.selrevik.video

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import config.PathHolder
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command, not a test of any job: `mvn -q test -Dtest=StartApp` (the name matches none of
 * surefire's default test patterns, so `mvn test` leaves it out). It plays the host's part only: starts the backend
 * stand-in, points the app at it, launches the manifest's launcher activity as Android does, runs the clock and
 * starts each activity the app asks for, then prints what the resumed activity shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val server = BackendServer().start()
        System.setProperty(PathHolder.BASE_URL, server.baseUrl)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launcher, 0)!!.activityInfo
        println("launcher activity: ${info.name}, backend ${server.baseUrl}")
        var controller = launch(launcher.setClassName(info.packageName, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // 10 s on the app's clock in steps of 100 ms, with real time for the background requests
        repeat(100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
            val next = shadowOf(app).nextStartedActivity ?: return@repeat
            if (controller.get().isFinishing) controller.pause().stop().destroy()
            controller = launch(next)
        }
        val activity = controller.get()
        println("resumed activity: ${activity.javaClass.name}")
        val decor = activity.window.decorView
        print(decor, "  ")
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        // the dialogs it shows, each window drawn over the screen where its gravity (centre or bottom) puts it
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            val window = it.window!!.decorView
            println("dialog ${it.javaClass.simpleName}:")
            print(window, "  ")
            canvas.save()
            canvas.translate((decor.width - window.width) / 2f, (decor.height - window.height).toFloat() / 2)
            window.draw(canvas)
            canvas.restore()
        }
        val png = File(System.getProperty("basedir") ?: ".", "target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
        server.stop()
    }

    private fun launch(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("starting ${type.name}")
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The visible views (shown, not transparent, on screen): class, id name, text, size. */
    private fun print(view: View, indent: String) {
        if (!view.isShown || view.alpha == 0f || !view.getGlobalVisibleRect(Rect())) return
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) {
            runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
        } else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text [${view.width}x${view.height}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}

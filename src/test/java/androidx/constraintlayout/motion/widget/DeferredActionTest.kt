/*
 * Exercises DeferredAction with each kind of target it is built with, grouped one kind per test:
 * the types of its two constructor arguments decide what run() does. Every test builds real
 * objects of the app or its libraries under Robolectric, calls run() one or more times and then
 * checks the effect from outside. That effect is a returned value, a recorded callback, tags on a
 * view or an activity's result intent. The media test idles the main looper before it asserts,
 * because its dispatchers post their calls.
 */
package androidx.constraintlayout.motion.widget

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import android.view.View
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.selrevik.video.delightful.R
import android.os.Looper
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.selrevik.video.databinding.SheetsRegionBinding
import com.selrevik.video.ui.sheets.RegionSheet
import components.DeferredProvider
import components.ProviderSet
import events.Event
import events.EventHandler
import im.MsgDbCache
import im.MsgDbOperation
import inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import perf.PerfPreferences
import scanner.ScanCaptureManager
import scanner.ScanResult
import transport.PendingLog
import transport.TransportManager

@RunWith(RobolectricTestRunner::class)
class DeferredActionTest {
    @Test
    fun providersAreSetOnceAndResolvedIntoTheSet() {
        val handed = mutableListOf<Provider>()
        val deferred = DeferredProvider { handed += it }
        val provider = Provider { "value" }
        // A DeferredProvider takes one provider: the first run hands it to the callback and makes
        // get() return its value, and a second run throws IllegalStateException.
        DeferredAction(deferred, provider).run()
        assertEquals("value", deferred.get())
        assertEquals(listOf(provider), handed)
        assertTrue(runCatching { DeferredAction(deferred, Provider { "other" }).run() }.exceptionOrNull() is IllegalStateException)

        // A ProviderSet holds providers until get() resolves them, so values is still null after a
        // run. Each run adds one provider, which makes the set {1, 2} after 1 and 2.
        val set = ProviderSet()
        DeferredAction(set, Provider { 1 }).run()
        assertNull(set.values)
        assertEquals(setOf(1), set.get())
        DeferredAction(set, Provider { 2 }).run()
        assertEquals(setOf(1, 2), set.get())
    }

    @Test
    fun eventGoesToTheEntrysKey() {
        val seen = mutableListOf<Event>()
        val event = Event(String::class.java, "payload")
        // The entry's key is the handler and its value is Runnable::run, which runs whatever it is
        // given on the calling thread, so seen is already filled when the assertion runs.
        DeferredAction(mapOf(EventHandler { seen += it } to Runnable::run).entries.first(), event).run()
        assertEquals(listOf(event), seen)
    }

    @Test
    fun preferencesAreFetchedOnceAndOnlyWithAContext() {
        val preferences = PerfPreferences()
        // A null context fetches nothing; a later run with a context stores the preferences named
        // FirebasePerfSharedPrefs.
        DeferredAction(preferences, null).run()
        assertNull(preferences.sharedPreferences)
        val context = RuntimeEnvironment.getApplication()
        DeferredAction(preferences, context).run()
        assertEquals(context.getSharedPreferences("FirebasePerfSharedPrefs", 0), preferences.sharedPreferences)
    }

    @Test
    fun pendingLogIsSentWithItsState() {
        val sent = mutableListOf<Pair<Any, String>>()
        // The event and the state saved with it reach the send function unchanged, in a single
        // call.
        DeferredAction(TransportManager { event, state -> sent += event to state }, PendingLog("trace", "FOREGROUND")).run()
        assertEquals(listOf<Pair<Any, String>>("trace" to "FOREGROUND"), sent)
    }

    @Test
    fun messageStoreRetriesUpToFiveTimes() {
        val outcomes = mutableListOf<String>()
        val callback = object : MsgDbCache.Callback {
            override fun onSuccess(operation: MsgDbOperation) { outcomes += "success" }
            override fun onFailure(operation: MsgDbOperation) { outcomes += "failure" }
        }
        val cache = MsgDbCache(SQLiteDatabase.create(null), callback)
        var tries = 0
        // Here tries counts calls: call 1 returns false, call 2 throws and call 3 returns true. So
        // a throw counts as a failed try, and the third try ends the retries with success.
        DeferredAction(cache, MsgDbOperation { tries++; if (tries == 2) error("busy"); tries == 3 }).run()
        assertEquals(3, tries)
        tries = 0
        // An operation that never succeeds stops after five tries, and the callback reports one
        // failure.
        DeferredAction(cache, MsgDbOperation { tries++; false }).run()
        assertEquals(5, tries)
        assertEquals(listOf("success", "failure"), outcomes)
    }

    @Test
    fun mediaListenersAreCalled() {
        val calls = mutableListOf<Any>()
        val handler = Handler(Looper.getMainLooper())
        val audio = AudioRendererEventListener.EventDispatcher(handler, object : AudioRendererEventListener {
            override fun onAudioDecoderReleased(decoderName: String) { calls += "audio $decoderName" }
        })
        val video = VideoRendererEventListener.EventDispatcher(handler, object : VideoRendererEventListener {
            override fun onVideoSizeChanged(videoSize: VideoSize) { calls += videoSize }
            override fun onVideoDecoderReleased(decoderName: String) { calls += "video $decoderName" }
            override fun onVideoCodecError(videoCodecError: Exception) { calls += videoCodecError }
        })
        val size = VideoSize(640, 360)
        val error = IllegalStateException("codec")
        // The argument's type picks the listener method. A String names the released audio or
        // video decoder, a VideoSize goes to onVideoSizeChanged and an Exception goes to
        // onVideoCodecError. Posting keeps the order of the runs.
        listOf(DeferredAction(audio, "a"), DeferredAction(video, size), DeferredAction(video, "v"), DeferredAction(video, error)).forEach { it.run() }
        val observer = NetworkTypeObserver.getInstance(RuntimeEnvironment.getApplication())
        DeferredAction(observer, NetworkTypeObserver.Listener { calls += it }).run()
        shadowOf(Looper.getMainLooper()).idle()
        // The network type is handed on at once; the dispatchers post to their handler.
        assertEquals(listOf(observer.networkType, "audio a", size, "video v", error), calls)
    }

    @Test
    fun transitionTagsAreSetAndClearedAndANewSphericalSurfaceGoesToTheListeners() {
        val context = RuntimeEnvironment.getApplication()
        // a transition with no tags of its own (the parser holds none); the ones it sets and clears are given here
        val transition = ViewTransition(context, context.resources.getXml(R.xml.update_paths))
        // The ids to set and to clear live in private fields, so they are written here by
        // reflection.
        for ((field, tag) in listOf("mSetsTag" to R.id.tv_title, "mClearsTag" to R.id.tv_user)) {
            ViewTransition::class.java.getDeclaredField(field).apply { isAccessible = true }.setInt(transition, tag)
        }
        val view = View(context).apply { setTag(R.id.tv_user, "old") }
        // Each view in the array gets a Long under the set tag and loses its value under the clear
        // tag.
        DeferredAction(transition, arrayOf<View?>(view)).run()
        assertTrue(view.getTag(R.id.tv_title) is Long)
        assertNull(view.getTag(R.id.tv_user))

        val sphere = SphericalGLSurfaceView(context)
        val surfaces = mutableListOf<Surface>()
        sphere.addVideoSurfaceListener(object : SphericalGLSurfaceView.VideoSurfaceListener {
            override fun onVideoSurfaceCreated(surface: Surface) { surfaces += surface }
            override fun onVideoSurfaceDestroyed(surface: Surface) {}
        })
        // A new surface texture gives the view a new video surface, and the registered listener
        // receives that same surface.
        DeferredAction(sphere, SurfaceTexture(0)).run()
        assertEquals(listOf(sphere.videoSurface), surfaces)
    }

    @Test
    fun scanResultIsReturnedAndTheScannerFinishes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = ScanCaptureManager(activity, DecoratedBarcodeView(activity))
        val decoded = Result("12345", byteArrayOf(1, 2), null, BarcodeFormat.QR_CODE)
        decoded.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, "M")
        decoded.putMetadata(ResultMetadataType.BYTE_SEGMENTS, listOf(byteArrayOf(7), byteArrayOf(8)))
        // The manager never read a BARCODE_IMAGE_ENABLED extra, so returnBarcodeImagePath stays
        // false and no image path is expected.
        val frame = ScanResult.Frame(ScanResult.Image(ByteArray(24), 4, 4), 17, 0)
        DeferredAction(manager, ScanResult(decoded, frame)).run()
        val shadow = shadowOf(activity)
        val intent = shadow.resultIntent
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertEquals("12345", intent.getStringExtra("SCAN_RESULT"))
        assertEquals("QR_CODE", intent.getStringExtra("SCAN_RESULT_FORMAT"))
        assertEquals("M", intent.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL"))
        // The segments are [7] and [8], so the second one sits under suffix _1.
        assertEquals(8.toByte(), intent.getByteArrayExtra("SCAN_RESULT_BYTE_SEGMENTS_1")!![0])
        assertNull(intent.getStringExtra("SCAN_RESULT_IMAGE_PATH"))
        // The result was set through closeAndFinish, which leaves the activity finishing.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun regionListScrollsToTheSelectedRegion() {
        val context = RuntimeEnvironment.getApplication()
        val binding = SheetsRegionBinding.inflate(LayoutInflater.from(context))
        // Laying out the root at 300 by 400 gives the country list a real height for the scroll
        // offset.
        binding.root.measure(0, 0)
        binding.root.layout(0, 0, 300, 400)
        val scrolls = mutableListOf<Pair<Int, Int>>()
        val sheet = RegionSheet()
        sheet.countryLayoutManger = object : LinearLayoutManager(context) {
            override fun scrollToPositionWithOffset(position: Int, offset: Int) { scrolls += position to offset }
        }
        val regions = listOf(RegionSheet.Region("FR", "France"), RegionSheet.Region("DE", "Germany"))
        val europe = RegionSheet.Continent("Europe", regions)
        DeferredAction(sheet, binding).run()
        sheet.with(listOf(europe), europe, regions[1])
        DeferredAction(sheet, binding).run()
        val half = binding.countryList.height / 2
        // Both scrolls use half the country list's height as their offset, and the last one
        // targets Germany at index 1 of the Europe list.
        assertEquals(listOf(0 to half, 1 to half), scrolls)
    }
}

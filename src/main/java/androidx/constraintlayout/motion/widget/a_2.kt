@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.constraintlayout.motion.widget

import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.EditText

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.lifecycleScope
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo
import androidx.window.layout.SidecarWindowBackend
import androidx.window.layout.WindowLayoutInfo


import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.zxing.ResultMetadataType
import com.maxkeppeler.sheets.calendar.CalendarSheet
import com.maxkeppeler.sheets.calendar.databinding.SheetsCalendarBinding
import com.selrevik.video.databinding.SheetsRegionBinding
import com.selrevik.video.fragment.SearchFragment
import com.selrevik.video.player.CommonVideoPlayer
import com.selrevik.video.ui.sheets.RegionSheet

import components.DeferredProvider
import components.EmptyProvider
import components.ProviderSet

import events.Event
import events.EventHandler

import im.MsgDbCache
import im.MsgDbOperation

import image.BitmapLoader

import inject.Provider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.time.YearMonth

import perf.PerfPreferences

import scanner.ScanCaptureManager
import scanner.ScanResult

import search.SearchInputBlock

import transport.PendingLog
import transport.TransportManager

import ui.Dimens

import util.ViewUtils

/**
 * Runs one of several deferred actions: [a] selects the action, [b] and [d] hold its receiver and argument.
 */
class a_2 : Runnable {

    /**
     * Selects the branch in run(). Constructors set it to 0 through 25, and 25 lands in the final
     * else branch.
     */
    @JvmField
    val a: Int

    /**
     * Receiver of the action. run() casts it back to the type its tag's constructor took, so a tag
     * paired with the wrong objects throws ClassCastException.
     */
    @JvmField
    val b: Any?

    @JvmField
    val d: Any?

    constructor(target: ViewTransition, argument: Array<View?>) {
        // Each constructor pairs one tag with one receiver type and one argument type. A tag
        // changed here without the same change in run() breaks the casts.
        a = 0
        b = target
        d = argument
    }

    constructor(target: FragmentStrictMode.Policy, argument: Violation) {
        a = 1
        b = target
        d = argument
    }

    constructor(target: String, argument: Violation) {
        a = 2
        b = target
        d = argument
    }

    constructor(target: ExtensionEmbeddingBackend.SplitListenerWrapper, argument: List<*>) {
        a = 3
        b = target
        d = argument
    }

    constructor(target: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, argument: WindowLayoutInfo) {
        a = 4
        b = target
        d = argument
    }

    constructor(target: BitmapLoader, argument: Bitmap) {
        a = 5
        b = target
        d = argument
    }

    constructor(target: JobInfoSchedulerService, argument: JobParameters) {
        a = 6
        b = target
        d = argument
    }

    constructor(target: AudioRendererEventListener.EventDispatcher, argument: String) {
        a = 7
        b = target
        d = argument
    }

    constructor(target: NetworkTypeObserver, argument: NetworkTypeObserver.Listener) {
        a = 8
        b = target
        d = argument
    }

    /**
     * Tags 9, 10 and 11 share the receiver type. Only the argument type, VideoSize, String or
     * Exception, picks the constructor.
     */
    constructor(target: VideoRendererEventListener.EventDispatcher, argument: VideoSize) {
        a = 9
        b = target
        d = argument
    }

    constructor(target: VideoRendererEventListener.EventDispatcher, argument: String) {
        a = 10
        b = target
        d = argument
    }

    constructor(target: VideoRendererEventListener.EventDispatcher, argument: Exception) {
        a = 11
        b = target
        d = argument
    }

    constructor(target: SphericalGLSurfaceView, argument: SurfaceTexture) {
        a = 12
        b = target
        d = argument
    }

    constructor(target: DeferredProvider, argument: Provider) {
        a = 13
        b = target
        d = argument
    }

    constructor(target: ProviderSet, argument: Provider) {
        a = 14
        b = target
        d = argument
    }

    constructor(target: Map.Entry<*, *>, argument: Event) {
        a = 15
        b = target
        d = argument
    }

    /**
     * The context may be null, and run() then leaves the preferences unset.
     */
    constructor(target: PerfPreferences, argument: Context?) {
        a = 16
        b = target
        d = argument
    }

    constructor(target: TransportManager, argument: PendingLog) {
        a = 17
        b = target
        d = argument
    }

    constructor(target: ScanCaptureManager, argument: ScanResult) {
        a = 18
        b = target
        d = argument
    }

    constructor(target: CalendarSheet, argument: SheetsCalendarBinding) {
        a = 19
        b = target
        d = argument
    }

    /**
     * Tags 20 and 22 both take a Context and are told apart only by the argument type, View or
     * CommonVideoPlayer.
     */
    constructor(target: Context, argument: View) {
        a = 20
        b = target
        d = argument
    }

    constructor(target: SearchFragment, argument: EditText) {
        a = 21
        b = target
        d = argument
    }

    constructor(target: Context, argument: CommonVideoPlayer) {
        a = 22
        b = target
        d = argument
    }

    constructor(target: CommonVideoPlayer, argument: Handler) {
        a = 23
        b = target
        d = argument
    }

    constructor(target: RegionSheet, argument: SheetsRegionBinding) {
        a = 24
        b = target
        d = argument
    }

    constructor(target: MsgDbCache, argument: MsgDbOperation) {
        a = 25
        b = target
        d = argument
    }

    override fun run() {
        when (a) {
            0 -> {
                ViewTransition::class.java.getDeclaredMethod("lambda\$applyTransition\$0", Array<View>::class.java)
                    .apply { isAccessible = true }.invoke(b as ViewTransition, d as Array<View?>)
            }

            1 -> {
                (b as FragmentStrictMode.Policy).listener?.onViolation(d as Violation)
            }

            2 -> {
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${b as String}", d as Violation)
                throw d
            }

            3 -> {
                (b as ExtensionEmbeddingBackend.SplitListenerWrapper).callback.accept(
                    d as List<SplitInfo>
                )
            }

            4 -> {
                (b as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).callback.accept(
                    d as WindowLayoutInfo
                )
            }

            5 -> {
                (b as BitmapLoader).listener.onBitmapLoaded(d as Bitmap)
            }

            // Passing false to jobFinished tells the scheduler the job needs no reschedule.
            6 -> {
                (b as JobInfoSchedulerService).jobFinished(d as JobParameters, false)
            }

            7 -> {
                (b as AudioRendererEventListener.EventDispatcher).decoderReleased(d as String)
            }

            8 -> {
                (d as NetworkTypeObserver.Listener).onNetworkTypeChanged((b as NetworkTypeObserver).networkType)
            }

            9 -> {
                (b as VideoRendererEventListener.EventDispatcher).videoSizeChanged(d as VideoSize)
            }

            10 -> {
                (b as VideoRendererEventListener.EventDispatcher).decoderReleased(d as String)
            }

            11 -> {
                (b as VideoRendererEventListener.EventDispatcher).videoCodecError(d as Exception)
            }

            12 -> {
                SphericalGLSurfaceView::class.java.getDeclaredMethod("lambda\$onSurfaceTextureAvailable\$1", SurfaceTexture::class.java)
                    .apply { isAccessible = true }.invoke(b as SphericalGLSurfaceView, d as SurfaceTexture)
            }

            13 -> {
                val provider = b as DeferredProvider
                val newProvider = d as Provider
                // A second provide() throws here, so the delegate is only ever replaced while it
                // is still the empty placeholder.
                if (provider.delegate !== EmptyProvider.INSTANCE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The handler is taken and the delegate set together under the lock, so each
                // pending handler is handed out once.
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = newProvider
                    current
                }
                // The handler runs after the lock is released, so its code never runs while
                // holding the provider's monitor.
                handler.handle(newProvider)
            }

            14 -> {
                val set = b as ProviderSet
                val provider = d as Provider
                synchronized(set) {
                    // Before values exist, providers are queued. Afterwards each new provider is
                    // resolved at once with get(). Both paths run under the set's lock, so no
                    // provider slips between the two states.
                    if (set.values == null) {
                        set.providers.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }

            // The handler is the entry's key, not its value.
            15 -> {
                (((b as Map.Entry<*, *>).key) as EventHandler).handle(d as Event)
            }

            16 -> {
                val preferences = b as PerfPreferences
                val context = d as Context?
                if (preferences.sharedPreferences == null && context != null) {
                    // Mode 0 is Context.MODE_PRIVATE. The preferences are fetched at most once,
                    // and a null context skips this.
                    preferences.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }

            17 -> {
                val pending = d as PendingLog
                (b as TransportManager).log(pending.event, pending.state)
            }

            18 -> {
                val result = d as ScanResult
                val captureManager = b as ScanCaptureManager
                var imagePath: String? = null
                // The image is saved only when returnBarcodeImagePath is true. Otherwise imagePath stays
                // null and the intent gets no image path.
                if (captureManager.returnBarcodeImagePath) {
                    val sourceData = result.sourceData
                    val rawImage = sourceData.image
                    val rect = Rect(0, 0, rawImage.width, rawImage.height)
                    val yuvImage = YuvImage(
                        rawImage.data as ByteArray, sourceData.imageFormat, rawImage.width, rawImage.height, null
                    )
                    val stream = ByteArrayOutputStream()
                    // The frame is encoded as JPEG at quality 90 so BitmapFactory can decode it.
                    yuvImage.compressToJpeg(rect, 90, stream)
                    val bytes = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each side. A 1920×1080 frame decodes to 960×540, a
                    // quarter of the pixels.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    // The rotation is written into the pixels. With a rotation of 0 the decoded
                    // bitmap is kept as it is.
                    if (sourceData.rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(sourceData.rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // On IOException imagePath stays null, and the result is still delivered
                        // without an image path.
                        val file = File.createTempFile("barcodeimage", ".jpg", captureManager.activity.cacheDir)
                        val fileStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream)
                        fileStream.close()
                        imagePath = file.absolutePath
                    } catch (e: IOException) {
                        Log.w("a", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", result.result.text)
                intent.putExtra("SCAN_RESULT_FORMAT", result.result.format.toString())
                val rawBytes = result.result.rawBytes
                // Null and empty raw bytes both leave this extra out.
                if (rawBytes != null && rawBytes.isNotEmpty()) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }
                val metadata = result.result.metadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra(
                            "SCAN_RESULT_UPC_EAN_EXTENSION",
                            metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString()
                        )
                    }
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    val segments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
                        // Segments become numbered extras starting at 0. Two segments give
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        var index = 0
                        for (segment in segments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$index", segment)
                            index++
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath)
                }
                // -1 is the value of Activity.RESULT_OK.
                captureManager.activity.setResult(-1, intent)
                captureManager.closeAndFinish()
            }

            19 -> {
                val sheet = b as CalendarSheet
                val binding = d as SheetsCalendarBinding
                if (binding.calendarView.maxRowCount == com.maxkeppeler.sheets.calendar.CalendarMode.MONTH.rows) {
                    // Six rows of days share the height left below the header.
                    val rowHeight = ((binding.monthsRecyclerView.measuredHeight - Dimens.toPx(32)) / 6).toInt()
                    // If Dimens.toPx(32) is 64, a view measuring 700 px gives (700 - 64) / 6 = 106
                    // px per row.
                    val adapter = binding.monthsRecyclerView.adapter as com.maxkeppeler.sheets.calendar.MonthAdapter
                    adapter.updateItemHeight(rowHeight)
                    adapter.notifyDataSetChanged()
                }
                // Scrolls to this month's number, 1 to 12, with an offset of half the view height.
                // This runs in every mode, not only MONTH.
                (binding.monthsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                    .scrollToPositionWithOffset(YearMonth.now().monthValue, binding.monthsRecyclerView.height / 2)
            }

            20 -> {
                ViewUtils.update(b as Context, d as View)
            }

            21 -> {
                val fragment = b as SearchFragment
                val editText = d as EditText
                // The block starts only once the fragment's lifecycle is at least CREATED.
                fragment.lifecycleScope.launchWhenCreated(SearchInputBlock(editText, fragment, null))
            }

            22 -> {
                CommonVideoPlayer.releaseWakeLocks(b as Context, d as CommonVideoPlayer)
            }

            23 -> {
                CommonVideoPlayer.scheduleOnHandler(b as CommonVideoPlayer, d as Handler)
            }

            24 -> {
                val sheet = b as RegionSheet
                val binding = d as SheetsRegionBinding
                // Falls back to position 0 when no region or continent is selected, or when the
                // continent has no region list.
                var position = 0
                val region = sheet.countryAdapter.selectedRegion
                if (region != null) {
                    val continent = sheet.continentAdapter.selectedContinent
                    if (continent != null) {
                        val regions = continent.regions
                        if (regions != null) {
                            position = regions.indexOf(region)
                        }
                    }
                }
                sheet.countryLayoutManger.scrollToPositionWithOffset(position, binding.countryList.height / 2)
            }

            else -> {
                val cache = b as MsgDbCache
                val operation = d as MsgDbOperation
                // Tries the operation up to five times before reporting a failure.
                var attempt = 0
                var next: Int
                while (true) {
                    next = attempt + 1
                    // attempt counts the tries already made, and next is that count plus one.
                    // After five failures attempt is 5 and next is 6, which triggers onFailure
                    // below.
                    if (attempt >= 5) {
                        break
                    }
                    val succeeded: Boolean? = try {
                        operation.execute(cache.database)
                    } catch (e: Exception) {
                        // Logs the wrapped cause when there is one, otherwise the exception
                        // itself.
                        val cause = e.cause ?: e
                        com.tencent.mars.xlog.Log.printErrStackTrace(
                            "IMMsgDbCache", cause, "$operation operation err retry : $next"
                        )
                        // An exception yields null. It is retried like false but logged with its
                        // stack trace instead.
                        null
                    }
                    // A success on try k breaks with next equal to k, at most 5, so onFailure is
                    // skipped.
                    if (succeeded == true) {
                        cache.callback.onSuccess(operation)
                        break
                    }
                    if (succeeded == false) {
                        com.tencent.mars.xlog.Log.e("IMMsgDbCache", "$operation operation failed retry : $next")
                    }
                    attempt = next
                }
                // next exceeds 5 only as 6, after all five tries have failed.
                if (next > 5) {
                    cache.callback.onFailure(operation)
                }
            }
        }
    }
}

/*
 * Bundles many unrelated deferred calls into one Runnable type. Each constructor stores a fixed
 * tag with a receiver and an argument, and run() branches on that tag, casts both fields back to
 * the types that constructor accepted, and makes the matching call. Most branches just hand the
 * argument to a callback or listener owned by the receiver. A few carry real logic: a single-use
 * provider swap, a barcode result intent, a calendar row resize and a bounded retry loop for
 * message database operations. The fields are set only in the constructors, so the tag and the
 * casts in run() always agree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.constraintlayout.motion.widget

import android.app.Activity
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
 * Runs one of several deferred actions: [tag] selects the action, [target] is its receiver and [argument] its argument.
 */
class DeferredAction : Runnable {

    /**
     * Branch selector for run(), from 0 to 25. Each constructor writes one fixed value, so the
     * overload chosen at construction decides which action runs.
     */
    @JvmField
    val tag: Int

    /**
     * Receiver of the action, stored as Any? and cast back in run() to the type the tag implies.
     * In branch 8 the roles are reversed: this holds the object whose state is read, and the
     * argument is the one called.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    constructor(target: ViewTransition, argument: Array<View?>) {
        // Tag 0: run() calls a private method of the ViewTransition by reflection, passing the
        // view array as its single argument.
        tag = 0
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 1 hands the violation to the policy's listener; if the policy has no listener, run()
     * does nothing.
     */
    constructor(target: FragmentStrictMode.Policy, argument: Violation) {
        tag = 1
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 2 pairs a name with a violation. run() logs both and then rethrows the violation, so
     * this action always ends in an exception.
     */
    constructor(target: String, argument: Violation) {
        tag = 2
        this.target = target
        this.argument = argument
    }

    constructor(target: ExtensionEmbeddingBackend.SplitListenerWrapper, argument: List<*>) {
        tag = 3
        this.target = target
        this.argument = argument
    }

    constructor(target: SidecarWindowBackend.WindowLayoutChangeCallbackWrapper, argument: WindowLayoutInfo) {
        tag = 4
        this.target = target
        this.argument = argument
    }

    constructor(target: BitmapLoader, argument: Bitmap) {
        tag = 5
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 6 ends the given job through jobFinished with rescheduling turned off.
     */
    constructor(target: JobInfoSchedulerService, argument: JobParameters) {
        tag = 6
        this.target = target
        this.argument = argument
    }

    constructor(target: AudioRendererEventListener.EventDispatcher, argument: String) {
        tag = 7
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 8 reads the observer's networkType when run() executes, not when this object is built,
     * and reports that value to the listener.
     */
    constructor(target: NetworkTypeObserver, argument: NetworkTypeObserver.Listener) {
        tag = 8
        this.target = target
        this.argument = argument
    }

    /**
     * Tags 9, 10 and 11 share a receiver type and differ only in the argument's static type at the
     * call site. A VideoSize selects the size call, a String the decoder-released call, and an
     * Exception the codec-error call.
     */
    constructor(target: VideoRendererEventListener.EventDispatcher, argument: VideoSize) {
        tag = 9
        this.target = target
        this.argument = argument
    }

    constructor(target: VideoRendererEventListener.EventDispatcher, argument: String) {
        tag = 10
        this.target = target
        this.argument = argument
    }

    constructor(target: VideoRendererEventListener.EventDispatcher, argument: Exception) {
        tag = 11
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 12 works like tag 0: a private method of the view is looked up by name and invoked
     * reflectively with the surface texture.
     */
    constructor(target: SphericalGLSurfaceView, argument: SurfaceTexture) {
        tag = 12
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 13 installs the provider into a deferred provider. Running it when a delegate other than
     * EmptyProvider.INSTANCE is already set throws IllegalStateException.
     */
    constructor(target: DeferredProvider, argument: Provider) {
        tag = 13
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 14 adds a provider to a set. Depending on whether the set's values list exists yet, it
     * stores either the provider itself or the value the provider produces.
     */
    constructor(target: ProviderSet, argument: Provider) {
        tag = 14
        this.target = target
        this.argument = argument
    }

    /**
     * Tag 15 uses the entry's key as the event handler; the entry's value is never read.
     */
    constructor(target: Map.Entry<*, *>, argument: Event) {
        tag = 15
        this.target = target
        this.argument = argument
    }

    /**
     * The context may be null, in which case branch 16 leaves the preferences untouched.
     */
    constructor(target: PerfPreferences, argument: Context?) {
        tag = 16
        this.target = target
        this.argument = argument
    }

    constructor(target: TransportManager, argument: PendingLog) {
        tag = 17
        this.target = target
        this.argument = argument
    }

    constructor(target: ScanCaptureManager, argument: ScanResult) {
        tag = 18
        this.target = target
        this.argument = argument
    }

    constructor(target: CalendarSheet, argument: SheetsCalendarBinding) {
        tag = 19
        this.target = target
        this.argument = argument
    }

    /**
     * Tags 20 and 22 both take a Context target; the argument's type, a View or a
     * CommonVideoPlayer, picks which one.
     */
    constructor(target: Context, argument: View) {
        tag = 20
        this.target = target
        this.argument = argument
    }

    constructor(target: SearchFragment, argument: EditText) {
        tag = 21
        this.target = target
        this.argument = argument
    }

    constructor(target: Context, argument: CommonVideoPlayer) {
        tag = 22
        this.target = target
        this.argument = argument
    }

    constructor(target: CommonVideoPlayer, argument: Handler) {
        tag = 23
        this.target = target
        this.argument = argument
    }

    constructor(target: RegionSheet, argument: SheetsRegionBinding) {
        tag = 24
        this.target = target
        this.argument = argument
    }

    constructor(target: MsgDbCache, argument: MsgDbOperation) {
        tag = 25
        this.target = target
        this.argument = argument
    }

    /**
     * Runs the action on the calling thread. Only branches 18 and 25 catch exceptions. Anything
     * thrown elsewhere leaves run() to its caller, including the reflection errors of branches 0
     * and 12 and the deliberate throw in branch 2.
     */
    override fun run() {
        when (tag) {
            0 -> {
                // getDeclaredMethod finds the method even though it is private. isAccessible must
                // be set before invoke, or the call is refused with IllegalAccessException.
                ViewTransition::class.java.getDeclaredMethod("lambda\$applyTransition\$0", Array<View>::class.java)
                    .apply { isAccessible = true }.invoke(target as ViewTransition, argument as Array<View?>)
            }

            1 -> {
                (target as FragmentStrictMode.Policy).listener?.onViolation(argument as Violation)
            }

            2 -> {
                // The target string is only text in the log message. The violation is attached as
                // the throwable, so its stack trace is logged before it is rethrown.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in ${target as String}", argument as Violation)
                throw argument
            }

            3 -> {
                (target as ExtensionEmbeddingBackend.SplitListenerWrapper).callback.accept(
                    argument as List<SplitInfo>
                )
            }

            4 -> {
                (target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).callback.accept(
                    argument as WindowLayoutInfo
                )
            }

            5 -> {
                (target as BitmapLoader).listener.onBitmapLoaded(argument as Bitmap)
            }

            // Passing false tells the scheduler not to retry this job.
            6 -> {
                (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            }

            7 -> {
                (target as AudioRendererEventListener.EventDispatcher).decoderReleased(argument as String)
            }

            8 -> {
                (argument as NetworkTypeObserver.Listener).onNetworkTypeChanged((target as NetworkTypeObserver).networkType)
            }

            9 -> {
                (target as VideoRendererEventListener.EventDispatcher).videoSizeChanged(argument as VideoSize)
            }

            10 -> {
                (target as VideoRendererEventListener.EventDispatcher).decoderReleased(argument as String)
            }

            11 -> {
                (target as VideoRendererEventListener.EventDispatcher).videoCodecError(argument as Exception)
            }

            12 -> {
                // Same lookup pattern as branch 0. The method name string must match a declared
                // method exactly, or NoSuchMethodException is thrown here.
                SphericalGLSurfaceView::class.java.getDeclaredMethod("lambda\$onSurfaceTextureAvailable\$1", SurfaceTexture::class.java)
                    .apply { isAccessible = true }.invoke(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            }

            13 -> {
                val provider = target as DeferredProvider
                val newProvider = argument as Provider
                // The single-use check happens before the lock. Only the handler swap and the
                // delegate assignment below are done under the provider's monitor.
                if (provider.delegate !== EmptyProvider.INSTANCE) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Inside the lock, the pending handler is taken out and cleared and the new
                // delegate is installed in one step. Other code synchronizing on the provider
                // therefore never sees the delegate set while the old handler is still stored.
                val handler = synchronized(provider) {
                    val current = provider.handler
                    provider.handler = null
                    provider.delegate = newProvider
                    current
                }
                // The captured handler is called after the monitor is released, so whatever it
                // does with the new provider does not run under the provider's lock.
                handler.handle(newProvider)
            }

            14 -> {
                val set = target as ProviderSet
                val provider = argument as Provider
                // The null check and the add happen under the set's monitor. Other code that
                // synchronizes on the set sees either the providers list or the values list grown,
                // never a check made against a stale state.
                synchronized(set) {
                    // While values is null, the provider itself is kept for later. Once values
                    // exists, get() is called right away and only its result is stored.
                    if (set.values == null) {
                        set.providers.add(provider)
                    } else {
                        set.values.add(provider.get())
                    }
                }
            }

            15 -> {
                (((target as Map.Entry<*, *>).key) as EventHandler).handle(argument as Event)
            }

            16 -> {
                val preferences = target as PerfPreferences
                val context = argument as Context?
                if (preferences.sharedPreferences == null && context != null) {
                    // The preferences are fetched at most once, and a null context skips this.
                    preferences.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE)
                }
            }

            17 -> {
                // The pending entry is unpacked into its event and state and logged right away.
                val pending = argument as PendingLog
                (target as TransportManager).log(pending.event, pending.state)
            }

            18 -> {
                val result = argument as ScanResult
                val captureManager = target as ScanCaptureManager
                var imagePath: String? = null
                // The image is saved only when returnBarcodeImagePath is true. Otherwise imagePath stays
                // null and the intent gets no image path.
                if (captureManager.returnBarcodeImagePath) {
                    // The raw frame is encoded twice. First it is compressed at quality 90 into
                    // memory; then it is decoded to a bitmap, optionally rotated, and written at
                    // quality 100 to a cache file.
                    val sourceData = result.sourceData
                    val rawImage = sourceData.image
                    val rect = Rect(0, 0, rawImage.width, rawImage.height)
                    val yuvImage = YuvImage(
                        rawImage.data, sourceData.imageFormat, rawImage.width, rawImage.height, null
                    )
                    val stream = ByteArrayOutputStream()
                    yuvImage.compressToJpeg(rect, 90, stream)
                    val bytes = stream.toByteArray()
                    val options = BitmapFactory.Options()
                    // A sample size of 2 halves each dimension, so a 1920 by 1080 frame decodes to
                    // a 960 by 540 bitmap, a quarter of the pixels.
                    options.inSampleSize = 2
                    var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                    // Rotation is applied only for a nonzero angle. For example, 90 turns the 960
                    // by 540 bitmap into a 540 by 960 one.
                    if (sourceData.rotation != 0) {
                        val matrix = Matrix()
                        matrix.postRotate(sourceData.rotation.toFloat())
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    }
                    try {
                        // The temp file goes in the activity's cache directory, with a generated
                        // name that starts with barcodeimage and ends in .jpg.
                        val file = File.createTempFile("barcodeimage", ".jpg", captureManager.activity.cacheDir)
                        val fileStream = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileStream)
                        fileStream.close()
                        imagePath = file.absolutePath
                    } catch (e: IOException) {
                        // On failure the scan result is still returned, only without the image
                        // path extra.
                        Log.w("a", "Unable to create temporary file and store bitmap! $e")
                    }
                }
                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                intent.putExtra("SCAN_RESULT", result.result.text)
                intent.putExtra("SCAN_RESULT_FORMAT", result.result.format.toString())
                // Raw bytes are attached only when present and non-empty; an empty array adds no
                // extra.
                val rawBytes = result.result.rawBytes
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
                    // Orientation is accepted as any Number and stored in the intent as an Int.
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val errorCorrectionLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (errorCorrectionLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", errorCorrectionLevel)
                    }
                    // Byte segments become numbered extras starting at 0, so two segments produce
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1. No count is
                    // stored.
                    val segments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (segments != null) {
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
                // setResult is called before closeAndFinish because Android only delivers a result
                // that is set before the activity finishes.
                captureManager.activity.setResult(Activity.RESULT_OK, intent)
                captureManager.closeAndFinish()
            }

            19 -> {
                val binding = argument as SheetsCalendarBinding
                // The row height is recomputed only when the calendar's maxRowCount equals the
                // MONTH mode's row count. The scroll below runs in every mode.
                if (binding.calendarView.maxRowCount == com.maxkeppeler.sheets.calendar.CalendarMode.MONTH.rows) {
                    // Six rows of days share the height left below the header.
                    val rowHeight = ((binding.monthsRecyclerView.measuredHeight - Dimens.toPx(32)) / 6).toInt()
                    // For example, if the list measures 664 pixels and Dimens.toPx(32) yields 64,
                    // each row gets (664 - 64) / 6 = 100 pixels. toInt() truncates any fraction
                    // toward zero.
                    val adapter = binding.monthsRecyclerView.adapter as com.maxkeppeler.sheets.calendar.MonthAdapter
                    adapter.updateItemHeight(rowHeight)
                    // notifyDataSetChanged makes rows that are already bound rebind with the new
                    // height instead of keeping the old one.
                    adapter.notifyDataSetChanged()
                }
                (binding.monthsRecyclerView.layoutManager as androidx.recyclerview.widget.LinearLayoutManager)
                    .scrollToPositionWithOffset(YearMonth.now().monthValue, binding.monthsRecyclerView.height / 2)
            }

            20 -> {
                ViewUtils.update(target as Context, argument as View)
            }

            21 -> {
                val fragment = target as SearchFragment
                val editText = argument as EditText
                // launchWhenCreated delays the block until the fragment's lifecycle is at least
                // CREATED and suspends it while the lifecycle is below that state.
                fragment.lifecycleScope.launchWhenCreated(SearchInputBlock(editText, fragment, null))
            }

            22 -> {
                // Branches 22 and 23 delegate to static helpers on CommonVideoPlayer and keep no
                // logic of their own.
                CommonVideoPlayer.releaseWakeLocks(target as Context, argument as CommonVideoPlayer)
            }

            23 -> {
                CommonVideoPlayer.scheduleOnHandler(target as CommonVideoPlayer, argument as Handler)
            }

            24 -> {
                val sheet = target as RegionSheet
                val binding = argument as SheetsRegionBinding
                // Position stays 0 unless a region is selected and the selected continent has a
                // regions list to search.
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
                // The half-height offset matches the one branch 19 uses for the months list.
                sheet.countryLayoutManger.scrollToPositionWithOffset(position, binding.countryList.height / 2)
            }

            else -> {
                // Only tag 25 reaches this branch, since no constructor sets a value above 25.
                val cache = target as MsgDbCache
                val operation = argument as MsgDbOperation
                // Tries the operation up to five times before reporting a failure.
                var attempt = 0
                // next is declared outside the loop because its final value decides the failure
                // report after the loop ends.
                var next: Int
                while (true) {
                    next = attempt + 1
                    // Trace: attempts 0 to 4 each call execute. After the fifth failure, attempt
                    // becomes 5; the next pass sets next to 6 and breaks here, and 6 > 5 reports
                    // failure. A success on any attempt breaks with next at most 5, so onFailure
                    // is skipped.
                    if (attempt >= 5) {
                        break
                    }
                    // An exception is logged with its cause when one exists, otherwise with
                    // itself. It then counts as a failed attempt, the same as any result other
                    // than true.
                    val succeeded: Boolean? = try {
                        operation.execute(cache.database)
                    } catch (e: Exception) {
                        val cause = e.cause ?: e
                        com.tencent.mars.xlog.Log.printErrStackTrace(
                            "IMMsgDbCache", cause, "$operation operation err retry : $next"
                        )
                        null
                    }
                    if (succeeded == true) {
                        cache.callback.onSuccess(operation)
                        break
                    }
                    // Only an explicit false is logged here; a caught exception was already logged
                    // above, so it is not logged twice.
                    if (succeeded == false) {
                        com.tencent.mars.xlog.Log.e("IMMsgDbCache", "$operation operation failed retry : $next")
                    }
                    attempt = next
                }
                if (next > 5) {
                    cache.callback.onFailure(operation)
                }
            }
        }
    }
}

package scanner

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType

/** A decoded barcode with the camera frame it was read from (DeferredAction tag 18 returns it to the caller). */
class ScanResult(decoded: Result, val sourceData: Frame) {
    val result = Decoded(decoded)

    /** zxing's result under the names the app reads. */
    class Decoded(private val decoded: Result) {
        val text: String get() = decoded.text
        val format: BarcodeFormat get() = decoded.barcodeFormat
        val rawBytes: ByteArray? get() = decoded.rawBytes
        val metadata: Map<ResultMetadataType, Any>? get() = decoded.resultMetadata
    }

    /** The frame: its pixels, ImageFormat and the clockwise rotation that turns it upright. */
    class Frame(val image: Image, val imageFormat: Int, val rotation: Int)

    class Image(val data: ByteArray, val width: Int, val height: Int)
}

package images

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.Priority
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Loads [uri] decoded to at most [width] x [height] (and [maxSize] px on a side); 0 keeps the image's size.
 * [scaleMode] 1 crops the image to fill the view, 0 keeps the view's own scale type; [priority] 0 low, 1 medium,
 * 2 high.
 */
fun SimpleDraweeView.loadUri(uri: Uri, width: Int, height: Int, maxSize: Float, scaleMode: Int = 0, priority: Int = 1) {
    val request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setRequestPriority(Priority.values()[priority.coerceIn(0, 2)])
    if (width > 0 && height > 0) request.setResizeOptions(ResizeOptions(width, height, maxSize))
    if (scaleMode == 1) hierarchy.actualImageScaleType = ScalingUtils.ScaleType.CENTER_CROP
    controller = Fresco.newDraweeControllerBuilder()
        .setOldController(controller)
        .setImageRequest(request.build())
        .build()
}

fun SimpleDraweeView.loadUrl(url: String, width: Int = 0, height: Int = 0, maxSize: Float = 0f, scaleMode: Int = 0, priority: Int = 1) =
    loadUri(Uri.parse(url), width, height, maxSize, scaleMode, priority)

package image

import android.graphics.Bitmap

/** Loads a bitmap and hands it to [listener] (DeferredAction tag 5 delivers it). */
class BitmapLoader(val listener: Listener) {
    fun interface Listener {
        fun onBitmapLoaded(bitmap: Bitmap)
    }
}

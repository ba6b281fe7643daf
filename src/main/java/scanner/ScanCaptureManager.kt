package scanner

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.zxing.client.android.Intents
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

/**
 * zxing's CaptureManager, keeping what DeferredAction tag 18 needs to return a result itself: the activity, whether the
 * caller asked for the frame's image, and closing the camera and the activity.
 */
class ScanCaptureManager(val activity: Activity, barcodeView: DecoratedBarcodeView) :
    CaptureManager(activity, barcodeView) {
    var returnBarcodeImagePath = false
        private set

    override fun initializeFromIntent(intent: Intent?, savedInstanceState: Bundle?) {
        super.initializeFromIntent(intent, savedInstanceState)
        returnBarcodeImagePath = intent?.getBooleanExtra(Intents.Scan.BARCODE_IMAGE_ENABLED, false) == true
    }

    public override fun closeAndFinish() {
        super.closeAndFinish()
    }
}

package common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import framework.Framework

/** Short toasts from any thread: they are shown on the main thread. */
object ToastUtil {

    fun show(text: CharSequence) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Framework.context, text, Toast.LENGTH_SHORT).show()
        } else {
            Handler(Looper.getMainLooper()).post { show(text) }
        }
    }

    fun show(@StringRes id: Int) = show(Framework.context.getText(id))
}

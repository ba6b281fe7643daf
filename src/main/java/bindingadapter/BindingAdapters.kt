/*
 * Lets layouts bind a boolean "visible" attribute on any view, mapping false to GONE.
 */
package bindingadapter

import android.view.View
import androidx.databinding.BindingAdapter

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

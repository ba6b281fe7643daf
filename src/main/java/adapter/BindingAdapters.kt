/*
 * Lets layouts bind a loadingState attribute, passing the TabState, possibly null, to
 * PageLoadingView.setState.
 */
package adapter

import androidx.databinding.BindingAdapter
import com.selrevik.video.view.PageLoadingView
import com.selrevik.video.view.TabState

object BindingAdapters {
    @JvmStatic
    @BindingAdapter("loadingState")
    fun bindLoadingState(view: PageLoadingView, state: TabState?) = view.setState(state)
}

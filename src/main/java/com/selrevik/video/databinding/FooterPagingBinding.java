/*
 * Abstract data binding for footer_paging. It holds a Lottie loading animation, error, no-more and
 * retry text views, and a LoadState variable whose setter a concrete subclass implements.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.adapter.CommonFooterAdapter;

public abstract class FooterPagingBinding extends ViewDataBinding {
  public final LottieAnimationView loadingView;
  public final TextView errorView;
  public final TextView noMoreView;
  public final TextView retryView;
  /**
   * No code in this class assigns loadState, so its value is whatever the subclass's setLoadState
   * stores, and it is null before that.
   */
  protected CommonFooterAdapter.LoadState loadState;

  protected FooterPagingBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView loadingView, TextView errorView, TextView noMoreView, TextView retryView) {
    super(bindingComponent, root, localFieldCount);
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.noMoreView = noMoreView;
    this.retryView = retryView;
  }

  public abstract void setLoadState(CommonFooterAdapter.LoadState loadState);

  public static FooterPagingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passing root lets its layout params size the footer even when attachToRoot is false.
    return inflateInternal(inflater, R.layout.footer_paging, root, attachToRoot, null);
  }
}

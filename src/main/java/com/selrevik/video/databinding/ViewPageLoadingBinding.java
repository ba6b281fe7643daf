/*
 * Binding for the view_page_loading layout, holding a ProgressBar and a message TextView. It is
 * created only through inflate, which hands the parent and attach flag to ViewDataBinding. That
 * call also produces the concrete subclass, which fills both fields from the inflated views.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.selrevik.video.delightful.R;

public abstract class ViewPageLoadingBinding extends PlainBinding {
  public final ProgressBar pbLoading;
  public final TextView tvMessage;

  protected ViewPageLoadingBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar pbLoading, TextView tvMessage) {
    super(bindingComponent, root, localFieldCount);
    this.pbLoading = pbLoading;
    this.tvMessage = tvMessage;
  }

  /**
   * Passing root lets its layout params apply while inflating; with attachToRoot true, the
   * inflated views are added to root as well. The binding component is null.
   */
  public static ViewPageLoadingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.view_page_loading, root, attachToRoot, null);
  }
}

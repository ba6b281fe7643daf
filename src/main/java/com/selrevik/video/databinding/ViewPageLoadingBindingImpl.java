/*
 * Concrete binding for view_page_loading built from an array of top-level views, pulling a
 * ProgressBar and a TextView out of them into the parent's fields.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

public class ViewPageLoadingBindingImpl extends ViewPageLoadingBinding {
  public ViewPageLoadingBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    // Because no id map is given, the two slots are filled only from views that carry binding
    // tags. That means slot 0 must be a ProgressBar and slot 1 a TextView, or the casts in the
    // next constructor fail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ViewPageLoadingBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
    // root[0] serves as the binding root; the array must hold at least one view.
    super(bindingComponent, root[0], 0
        , (ProgressBar) bindings[0]
        , (TextView) bindings[1]);
    // Both views' plain tags are cleared before setRootTag records this binding on every view in
    // the root array.
    this.pbLoading.setTag(null);
    this.tvMessage.setTag(null);
    setRootTag(root);
  }
}

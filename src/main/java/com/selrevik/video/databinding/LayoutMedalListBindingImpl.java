/*
 * Binds a layout inflated as an array of top-level views; the first one serves as the binding
 * root, and setRootTag records this binding on every view in the array.
 */
package com.selrevik.video.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class LayoutMedalListBindingImpl extends LayoutMedalListBinding {
  /**
   * The array must hold at least one view, or root[0] throws.
   */
  public LayoutMedalListBindingImpl(DataBindingComponent bindingComponent, View[] root) {
    super(bindingComponent, root[0], 0);
    root[0].setTag(null);
    setRootTag(root);
  }
}

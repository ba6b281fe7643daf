/*
 * Binding type for a single layout with no view references, forwarding its constructor to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class LayoutSearchBinding extends PlainBinding {
  protected LayoutSearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

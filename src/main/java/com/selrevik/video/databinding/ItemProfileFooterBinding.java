/*
 * Layout-specific binding type holding no views, only forwarding construction to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemProfileFooterBinding extends PlainBinding {
  protected ItemProfileFooterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

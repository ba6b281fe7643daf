/*
 * Binding type for a single layout exposing no views; construction passes straight to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemSearchBinding extends PlainBinding {
  protected ItemSearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

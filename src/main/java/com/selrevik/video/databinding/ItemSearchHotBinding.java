/*
 * Layout-specific binding type with no views, forwarding its constructor unchanged to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemSearchHotBinding extends PlainBinding {
  protected ItemSearchHotBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

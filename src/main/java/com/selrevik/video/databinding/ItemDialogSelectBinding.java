/*
 * Typed binding for one layout; it declares no views and only forwards construction to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemDialogSelectBinding extends PlainBinding {
  protected ItemDialogSelectBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

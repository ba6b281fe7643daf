/*
 * Typed binding for a single layout that adds nothing beyond PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemProfileEditBinding extends PlainBinding {
  protected ItemProfileEditBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

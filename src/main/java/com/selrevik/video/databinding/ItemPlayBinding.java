/*
 * Binding type that declares no views and only forwards its constructor.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemPlayBinding extends PlainBinding {
  protected ItemPlayBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

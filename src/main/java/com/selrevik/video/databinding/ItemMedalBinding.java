/*
 * Binding type declaring no views; the constructor just forwards to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemMedalBinding extends PlainBinding {
  protected ItemMedalBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

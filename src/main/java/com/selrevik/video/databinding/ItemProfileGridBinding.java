/*
 * Binding type for one layout that declares no view fields and forwards its constructor.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemProfileGridBinding extends PlainBinding {
  protected ItemProfileGridBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

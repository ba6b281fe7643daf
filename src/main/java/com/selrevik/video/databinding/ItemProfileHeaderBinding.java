/*
 * Typed binding for one layout, exposing no views; it only forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemProfileHeaderBinding extends PlainBinding {
  protected ItemProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

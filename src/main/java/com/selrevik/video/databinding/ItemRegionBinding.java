/*
 * Per-layout binding type that declares no views and simply forwards its constructor.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemRegionBinding extends PlainBinding {
  protected ItemRegionBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

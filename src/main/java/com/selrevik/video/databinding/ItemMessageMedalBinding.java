/*
 * Typed binding for one layout; it exposes no views and just forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemMessageMedalBinding extends PlainBinding {
  protected ItemMessageMedalBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

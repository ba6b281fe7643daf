/*
 * Binding type for one layout that declares no views and just forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemUpnpDeviceBinding extends PlainBinding {
  protected ItemUpnpDeviceBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Marker binding type for one layout, exposing no views and only forwarding its constructor.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemDownloadEpBinding extends PlainBinding {
  protected ItemDownloadEpBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Typed binding that declares no views; its constructor only hands arguments on to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemDownloadSeriesBinding extends PlainBinding {
  protected ItemDownloadSeriesBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

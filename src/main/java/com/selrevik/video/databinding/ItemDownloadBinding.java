/*
 * Layout-specific binding type with no view fields; construction passes straight through to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemDownloadBinding extends PlainBinding {
  protected ItemDownloadBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

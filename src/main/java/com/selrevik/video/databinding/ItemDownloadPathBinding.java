/*
 * Binding type for a single layout that holds no view references and just forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemDownloadPathBinding extends PlainBinding {
  protected ItemDownloadPathBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

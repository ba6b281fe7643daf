/*
 * Typed binding for one layout that holds no view fields and only forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemSearchHistoryBinding extends PlainBinding {
  protected ItemSearchHistoryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

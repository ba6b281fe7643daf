/*
 * Typed binding for one layout that declares no views and only forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemMessageCommentBinding extends PlainBinding {
  protected ItemMessageCommentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

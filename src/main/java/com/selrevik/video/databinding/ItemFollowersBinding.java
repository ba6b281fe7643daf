/*
 * Typed binding for a single layout; it adds nothing and only forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemFollowersBinding extends PlainBinding {
  protected ItemFollowersBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

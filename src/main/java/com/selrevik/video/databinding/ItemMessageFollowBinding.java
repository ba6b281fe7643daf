/*
 * Layout-specific binding type adding no members; construction passes straight to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemMessageFollowBinding extends PlainBinding {
  protected ItemMessageFollowBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

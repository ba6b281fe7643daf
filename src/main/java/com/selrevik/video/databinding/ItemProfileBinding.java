/*
 * Per-layout binding type with no view references; construction is simply forwarded.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemProfileBinding extends PlainBinding {
  protected ItemProfileBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

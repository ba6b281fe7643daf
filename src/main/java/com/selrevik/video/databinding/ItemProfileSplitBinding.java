/*
 * Per-layout binding type with no members beyond the forwarding constructor.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemProfileSplitBinding extends PlainBinding {
  protected ItemProfileSplitBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

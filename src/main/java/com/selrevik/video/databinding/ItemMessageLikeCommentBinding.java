/*
 * Binding type for a single layout with no view fields, forwarding its constructor to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemMessageLikeCommentBinding extends PlainBinding {
  protected ItemMessageLikeCommentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

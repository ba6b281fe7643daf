/*
 * Abstract binding with no views or variables; it only forwards construction to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemCommentStoryBinding extends PlainBinding {
  protected ItemCommentStoryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

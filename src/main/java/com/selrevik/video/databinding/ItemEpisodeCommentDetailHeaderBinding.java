/*
 * Binding type for one layout that exposes no views and only passes construction on to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemEpisodeCommentDetailHeaderBinding extends PlainBinding {
  protected ItemEpisodeCommentDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

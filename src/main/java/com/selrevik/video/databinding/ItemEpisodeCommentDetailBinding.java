/*
 * Typed binding for one layout with no view fields; it simply forwards constructor arguments to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemEpisodeCommentDetailBinding extends PlainBinding {
  protected ItemEpisodeCommentDetailBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

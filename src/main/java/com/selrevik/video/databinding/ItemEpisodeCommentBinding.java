/*
 * Per-layout binding type adding no fields or methods beyond what PlainBinding already gives.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemEpisodeCommentBinding extends PlainBinding {
  protected ItemEpisodeCommentBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

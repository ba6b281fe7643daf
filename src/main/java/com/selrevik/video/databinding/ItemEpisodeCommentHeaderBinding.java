/*
 * Layout-specific binding type holding no view references, forwarding its constructor unchanged to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemEpisodeCommentHeaderBinding extends PlainBinding {
  protected ItemEpisodeCommentHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Binding type for a single layout that adds no view fields, only forwarding its constructor to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemRecommendSmallVerticalImageBinding extends PlainBinding {
  protected ItemRecommendSmallVerticalImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

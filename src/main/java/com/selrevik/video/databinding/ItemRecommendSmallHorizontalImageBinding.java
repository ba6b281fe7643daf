/*
 * Layout-specific binding type exposing no views; its only member forwards construction unchanged
 * to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemRecommendSmallHorizontalImageBinding extends PlainBinding {
  protected ItemRecommendSmallHorizontalImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

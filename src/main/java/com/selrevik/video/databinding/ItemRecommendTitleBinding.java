/*
 * Typed binding for one layout with no views; it only forwards construction to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemRecommendTitleBinding extends PlainBinding {
  protected ItemRecommendTitleBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

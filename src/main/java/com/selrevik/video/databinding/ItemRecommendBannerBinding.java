/*
 * Binding type for a single layout that declares no views and just forwards construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemRecommendBannerBinding extends PlainBinding {
  protected ItemRecommendBannerBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Typed binding for one layout that holds no view references and forwards its constructor to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemRecommendBigImageBinding extends PlainBinding {
  protected ItemRecommendBigImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Typed binding for one layout; it adds no view fields and forwards construction to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class LayoutMedalListBinding extends PlainBinding {
  protected LayoutMedalListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

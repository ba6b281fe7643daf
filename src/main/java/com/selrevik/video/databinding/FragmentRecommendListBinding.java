/*
 * Abstract binding declaring no views or variables; construction passes straight through to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class FragmentRecommendListBinding extends PlainBinding {
  protected FragmentRecommendListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

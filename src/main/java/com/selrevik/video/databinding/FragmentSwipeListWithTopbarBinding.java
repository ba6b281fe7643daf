/*
 * Adds nothing to PlainBinding: no view fields and no variables, only a constructor passing its
 * arguments up.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class FragmentSwipeListWithTopbarBinding extends PlainBinding {
  protected FragmentSwipeListWithTopbarBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

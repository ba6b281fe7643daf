/*
 * Abstract binding with no view fields or variables; it only forwards construction to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class FragmentHomeHolderBinding extends PlainBinding {
  protected FragmentHomeHolderBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

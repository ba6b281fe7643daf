/*
 * Abstract binding with no fields or variables; it only forwards its constructor arguments to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class FragmentUserBinding extends PlainBinding {
  protected FragmentUserBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

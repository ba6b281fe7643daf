/*
 * Abstract binding with no view fields or variables; its constructor only hands arguments to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class FragmentUserStoryBinding extends PlainBinding {
  protected FragmentUserStoryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Abstract binding adding no views or variables to PlainBinding, only a pass-through constructor.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class IncludeDataLoadingBinding extends PlainBinding {
  protected IncludeDataLoadingBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

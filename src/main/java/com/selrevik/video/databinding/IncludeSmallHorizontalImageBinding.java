/*
 * Abstract binding that declares no views or variables and just forwards its constructor arguments
 * to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class IncludeSmallHorizontalImageBinding extends PlainBinding {
  protected IncludeSmallHorizontalImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

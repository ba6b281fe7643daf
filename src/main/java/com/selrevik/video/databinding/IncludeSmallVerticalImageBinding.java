/*
 * Abstract binding with no view fields or variables, used as the type of the six nested image
 * slots elsewhere.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class IncludeSmallVerticalImageBinding extends PlainBinding {
  protected IncludeSmallVerticalImageBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

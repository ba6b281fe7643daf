/*
 * Abstract binding declaring no view fields or variables; its constructor passes everything
 * through to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class IncludeSmallVerticalImage2Binding extends PlainBinding {
  protected IncludeSmallVerticalImage2Binding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Abstract binding with no fields or variables; construction goes straight to PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class IncludeSeekTimeBinding extends PlainBinding {
  protected IncludeSeekTimeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

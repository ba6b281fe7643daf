/*
 * Binding base for the filter screen, with no view fields. It forwards its constructor arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivityFilterBinding extends PlainBinding {
  protected ActivityFilterBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

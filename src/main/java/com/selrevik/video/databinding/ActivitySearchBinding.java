/*
 * Binding base for the search screen, with no view fields. It forwards its constructor arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivitySearchBinding extends PlainBinding {
  protected ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

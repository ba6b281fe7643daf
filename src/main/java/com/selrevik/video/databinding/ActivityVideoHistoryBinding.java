/*
 * Binding base for the video-history screen, with no view fields. It forwards its constructor
 * arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivityVideoHistoryBinding extends PlainBinding {
  protected ActivityVideoHistoryBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

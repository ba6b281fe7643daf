/*
 * Binding base for the video-download screen, with no view fields. It forwards its constructor
 * arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivityVideoDownloadBinding extends PlainBinding {
  protected ActivityVideoDownloadBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

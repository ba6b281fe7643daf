/*
 * Binding base for the video-favorite screen, with no view fields. It forwards its constructor
 * arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivityVideoFavoriteBinding extends PlainBinding {
  protected ActivityVideoFavoriteBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

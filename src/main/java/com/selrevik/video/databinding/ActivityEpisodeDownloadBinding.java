/*
 * Binding base for the episode-download screen. It exposes no views and only forwards its
 * constructor arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivityEpisodeDownloadBinding extends PlainBinding {
  protected ActivityEpisodeDownloadBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

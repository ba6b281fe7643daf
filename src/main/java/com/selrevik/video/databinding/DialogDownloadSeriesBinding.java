/*
 * Binding base for the download-series dialog, with no view fields. It forwards its constructor
 * arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class DialogDownloadSeriesBinding extends PlainBinding {
  protected DialogDownloadSeriesBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Holds the back button and path list of the download-path screen. The constructor stores views a
 * subclass has already found, once each, in final fields.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDownloadPathBinding extends PlainBinding {
  public final ImageView ivBack;
  public final RecyclerView rvPaths;

  protected ActivityDownloadPathBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, RecyclerView rvPaths) {
    super(bindingComponent, root, localFieldCount);
    this.ivBack = ivBack;
    this.rvPaths = rvPaths;
  }
}

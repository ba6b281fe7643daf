/*
 * Builds the video-favorite binding without any id lookup. It clears the root view's tag, then
 * calls setRootTag.
 */
package com.selrevik.video.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityVideoFavoriteBindingImpl extends ActivityVideoFavoriteBinding {
  public ActivityVideoFavoriteBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }
}

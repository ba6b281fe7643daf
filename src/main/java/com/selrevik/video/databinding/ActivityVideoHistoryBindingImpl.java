/*
 * Builds the video-history binding without any id lookup. It clears the root view's tag, then
 * calls setRootTag.
 */
package com.selrevik.video.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityVideoHistoryBindingImpl extends ActivityVideoHistoryBinding {
  public ActivityVideoHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }
}

/*
 * Plain view binding, with no data-binding machinery, for a title bar whose FrameLayout root holds
 * a back ImageView. bind wraps an already inflated root, and the private constructor looks up the
 * child once, keeping the result for direct field access.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;
import com.selrevik.video.delightful.R;

public final class LayoutTitleBarBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ImageView ivBack;

  private LayoutTitleBarBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // findViewById returns null when iv_back is absent; nothing here checks for that.
    ivBack = rootView.findViewById(R.id.iv_back);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root view must be a FrameLayout, or the cast throws ClassCastException.
   */
  public static LayoutTitleBarBinding bind(View rootView) {
    return new LayoutTitleBarBinding((FrameLayout) rootView);
  }
}

package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.selrevik.video.delightful.R;

/**
 * View binding, with no data-binding machinery, for a playback control overlay whose FrameLayout
 * root holds a time display, a seek bar, several control icons, a state label and a cover view.
 * inflate builds the views and may attach them to a parent. The private constructor then resolves
 * every child by id once, so callers can use the public final fields directly. getRoot returns the
 * FrameLayout so the overlay can be placed in a hierarchy.
 */
public final class ViewUpnpVideoControlBinding implements ViewBinding {
  private final FrameLayout rootView;
  /**
   * A ConstraintLayout Group, so visibility set on it applies to all the views it references.
   */
  public final Group children;
  public final TextView current;
  public final ImageView ivBack;
  public final ImageView ivBackward;
  public final ImageView ivClose;
  public final ImageView ivControl;
  public final ImageView ivForward;
  public final ImageView ivPauseResume;
  /**
   * SeekBar for playback position, shown between the current and total text views in the layout.
   */
  public final SeekBar progress;
  public final TextView total;
  public final TextView tvState;
  public final View upnpCover;

  /**
   * Each findViewById lookup returns null when its id is absent from the layout; nothing here
   * checks for that, so a field can be null.
   */
  private ViewUpnpVideoControlBinding(FrameLayout rootView) {
    this.rootView = rootView;
    children = rootView.findViewById(R.id.children);
    current = rootView.findViewById(R.id.current);
    ivBack = rootView.findViewById(R.id.iv_back);
    ivBackward = rootView.findViewById(R.id.iv_backward);
    ivClose = rootView.findViewById(R.id.iv_close);
    ivControl = rootView.findViewById(R.id.iv_control);
    ivForward = rootView.findViewById(R.id.iv_forward);
    ivPauseResume = rootView.findViewById(R.id.iv_pause_resume);
    progress = rootView.findViewById(R.id.progress);
    total = rootView.findViewById(R.id.total);
    tvState = rootView.findViewById(R.id.tv_state);
    upnpCover = rootView.findViewById(R.id.upnp_cover);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false but passes parent, so the parent's layout params still
   * apply to the root. The view is then added manually only when attachToParent is true, which
   * requires a non-null parent, or addView throws. The inflated root must be a FrameLayout for the
   * cast to hold.
   */
  public static ViewUpnpVideoControlBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_upnp_video_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new ViewUpnpVideoControlBinding((FrameLayout) root);
  }
}

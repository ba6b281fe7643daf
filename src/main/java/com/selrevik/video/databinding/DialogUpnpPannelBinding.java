/*
 * Wraps the dialog_upnp_pannel layout in typed view fields, with no data-binding variables.
 * inflate builds the tree, adds it to a parent only when asked, and hands the root to the private
 * constructor, which resolves each child by id once. After that, callers read widgets from the
 * final fields and the root from getRoot.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import com.selrevik.video.wigets.SlideDetectConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selrevik.video.delightful.R;

public final class DialogUpnpPannelBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SlideDetectConstraintLayout clTouchPanel;
  public final TextView current;
  public final ImageView ivBackward;
  public final ImageView ivClose;
  public final ImageView ivForward;
  public final ImageView ivLeftJump;
  public final ImageView ivPauseResume;
  public final ImageView ivRightJump;
  public final ImageView ivVolumeDown;
  public final ImageView ivVolumeUp;
  public final LinearLayout llVolume;
  public final SeekBar progress;
  public final TextView total;
  public final TextView tvDeviceName;
  public final TextView tvMovie;
  public final ProgressBar volumeProgressbar;

  private DialogUpnpPannelBinding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each id is resolved only here. findViewById returns null for an id the layout lacks, and
    // that field then stays null for the binding's whole life.
    clTouchPanel = rootView.findViewById(R.id.cl_touch_panel);
    current = rootView.findViewById(R.id.current);
    ivBackward = rootView.findViewById(R.id.iv_backward);
    ivClose = rootView.findViewById(R.id.iv_close);
    ivForward = rootView.findViewById(R.id.iv_forward);
    ivLeftJump = rootView.findViewById(R.id.iv_left_jump);
    ivPauseResume = rootView.findViewById(R.id.iv_pause_resume);
    ivRightJump = rootView.findViewById(R.id.iv_right_jump);
    ivVolumeDown = rootView.findViewById(R.id.iv_volume_down);
    ivVolumeUp = rootView.findViewById(R.id.iv_volume_up);
    llVolume = rootView.findViewById(R.id.ll_volume);
    progress = rootView.findViewById(R.id.progress);
    total = rootView.findViewById(R.id.total);
    tvDeviceName = rootView.findViewById(R.id.tv_device_name);
    tvMovie = rootView.findViewById(R.id.tv_movie);
    volumeProgressbar = rootView.findViewById(R.id.volume_progressbar);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogUpnpPannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which the cast below needs. A
    // non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_upnp_pannel, parent, false);
    // Attaching by hand keeps the layout root as the value passed on. With attachToParent true, a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
    return new DialogUpnpPannelBinding((LinearLayout) root);
  }
}

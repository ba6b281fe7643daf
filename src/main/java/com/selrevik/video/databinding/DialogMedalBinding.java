/*
 * A view binding for the medal dialog that finds every view by id once, in the constructor, and
 * keeps each in a final field; getRoot returns the FrameLayout root. Both inflate methods first
 * create the view tree and then build the binding from it.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selrevik.video.delightful.R;

public final class DialogMedalBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final SimpleDraweeView bgMedal;
  public final ImageView close;
  public final SimpleDraweeView ivMedal;
  public final RecyclerView recyclerView;
  public final TextView tvMedalDesc;
  public final TextView tvMedalName;
  public final TextView tvMedalRequirement;
  public final TextView tvMedalStatus;
  public final TextView tvMedalWear;

  /**
   * An id missing from the layout leaves its field null, since findViewById returns null for it.
   */
  private DialogMedalBinding(FrameLayout rootView) {
    this.rootView = rootView;
    bgMedal = rootView.findViewById(R.id.bg_medal);
    close = rootView.findViewById(R.id.close);
    ivMedal = rootView.findViewById(R.id.iv_medal);
    recyclerView = rootView.findViewById(R.id.recycler_view);
    tvMedalDesc = rootView.findViewById(R.id.tv_medal_desc);
    tvMedalName = rootView.findViewById(R.id.tv_medal_name);
    tvMedalRequirement = rootView.findViewById(R.id.tv_medal_requirement);
    tvMedalStatus = rootView.findViewById(R.id.tv_medal_status);
    tvMedalWear = rootView.findViewById(R.id.tv_medal_wear);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogMedalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogMedalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so parent only supplies layout params. The
    // addView below does the attaching once the view exists.
    View root = inflater.inflate(R.layout.dialog_medal, parent, false);
    // Passing true needs a non-null parent, or addView throws NullPointerException. The
    // one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return new DialogMedalBinding((FrameLayout) root);
  }
}

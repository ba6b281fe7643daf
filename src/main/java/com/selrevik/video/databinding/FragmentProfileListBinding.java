/*
 * Abstract data binding for fragment_profile_list, with no variables. It holds a FrescoView
 * avatar, nickname and coin texts, medal icons with a MedalListLayout, a scan icon, a top bar with
 * topBarBg, topBgGuideline and statusBarSplit views, and a RecyclerView. bind wraps a tree already
 * inflated from that layout.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;
import com.selrevik.video.ui.FrescoView;
import com.selrevik.video.view.FSTopBar;
import com.selrevik.video.view.MedalListLayout;

public abstract class FragmentProfileListBinding extends ViewDataBinding {
  public final FrescoView dvAvatar;
  /**
   * groupMedal is a ConstraintLayout Group, so setting its visibility shows or hides all the views
   * it references at once.
   */
  public final Group groupMedal;
  public final ImageView ivCoin;
  public final ImageView ivMedal;
  public final AppCompatImageView ivMedalArrow;
  public final TextView ivMedalTitle;
  public final AppCompatImageView ivScan;
  public final MedalListLayout layoutMedalList;
  public final RecyclerView recyclerView;
  public final View statusBarSplit;
  public final FSTopBar topBar;
  public final View topBarBg;
  public final View topBgGuideline;
  public final TextView tvCoin;
  public final TextView tvNickname;

  /**
   * Fifteen views arrive in field order. statusBarSplit, topBarBg and topBgGuideline are all View,
   * ivMedalTitle is a TextView like tvCoin and tvNickname, and ivMedalArrow and ivScan share a
   * type. Swapped arguments therefore compile but bind the wrong view.
   */
  protected FragmentProfileListBinding(Object bindingComponent, View root, int localFieldCount, FrescoView dvAvatar, Group groupMedal, ImageView ivCoin, ImageView ivMedal, AppCompatImageView ivMedalArrow, TextView ivMedalTitle, AppCompatImageView ivScan, MedalListLayout layoutMedalList, RecyclerView recyclerView, View statusBarSplit, FSTopBar topBar, View topBarBg, View topBgGuideline, TextView tvCoin, TextView tvNickname) {
    super(bindingComponent, root, localFieldCount);
    this.dvAvatar = dvAvatar;
    this.groupMedal = groupMedal;
    this.ivCoin = ivCoin;
    this.ivMedal = ivMedal;
    this.ivMedalArrow = ivMedalArrow;
    this.ivMedalTitle = ivMedalTitle;
    this.ivScan = ivScan;
    this.layoutMedalList = layoutMedalList;
    this.recyclerView = recyclerView;
    this.statusBarSplit = statusBarSplit;
    this.topBar = topBar;
    this.topBarBg = topBarBg;
    this.topBgGuideline = topBgGuideline;
    this.tvCoin = tvCoin;
    this.tvNickname = tvNickname;
  }

  public static FragmentProfileListBinding bind(View view) {
    // No binding component is passed, and the view should come from fragment_profile_list.
    return (FragmentProfileListBinding) bind(null, view, R.layout.fragment_profile_list);
  }
}

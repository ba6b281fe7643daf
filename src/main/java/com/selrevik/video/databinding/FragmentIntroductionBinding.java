/*
 * Abstract data binding for fragment_introduction, driven by a single PlayerViewModel variable
 * that a concrete subclass sets. Its fields cover a NestedScrollView content area with title and
 * description texts, and rows for source, resolution and language, each with a text and an arrow
 * icon. They also cover a play-list RecyclerView with sort icon and text, and six image slots held
 * as nested bindings. bind wraps a tree already inflated from that layout.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.ExpandableTextView;
import com.selrevik.video.viewmodel.PlayerViewModel;
import com.vanniktech.emoji.EmojiTextView;

public abstract class FragmentIntroductionBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Setting it on
   * chooseGroup, groupMaybeLikeAll or groupMaybeLikeSecondLine therefore shows or hides that whole
   * set in one call.
   */
  public final Group chooseGroup;
  public final ConstraintLayout imageContainer;
  public final TextView expandCollapseTv;
  public final ExpandableTextView expandTvDesc;
  public final EmojiTextView expandableText;
  public final Group groupMaybeLikeAll;
  public final Group groupMaybeLikeSecondLine;
  public final ImageView ivSort;
  public final ImageView langArrow;
  public final LinearLayout llDownloadLayout;
  public final LinearLayout llLang;
  public final LinearLayoutCompat imageRow;
  public final LinearLayout llPlayMessage;
  public final LinearLayout llResolution;
  public final LinearLayout llSource;
  public final LinearLayout llSourceParam;
  public final LottieAnimationView refreshingRecommend;
  public final ImageView resolutionArrow;
  public final RecyclerView rvPlayList;
  /**
   * All six slots are IncludeSmallVerticalImageBinding, which declares no view fields or variables
   * of its own. Each field is only a typed handle to one included copy of that layout.
   */
  public final IncludeSmallVerticalImageBinding includeImage1;
  public final IncludeSmallVerticalImageBinding includeImage2;
  public final IncludeSmallVerticalImageBinding includeImage3;
  public final IncludeSmallVerticalImageBinding includeImage4;
  public final IncludeSmallVerticalImageBinding includeImage5;
  public final IncludeSmallVerticalImageBinding includeImage6;
  public final ImageView sourceArrow;
  public final NestedScrollView svContent;
  public final TextView tvDescTitle;
  public final TextView tvHot;
  public final TextView tvLang;
  public final TextView tvLikeRefresh;
  public final TextView tvLikeUp;
  public final TextView tvMaybeLike;
  public final TextView tvMorePlay;
  public final TextView tvPlayListTitle;
  public final TextView tvQuickLocate;
  public final TextView tvReqUpdate;
  public final TextView tvResolution;
  public final TextView tvSortText;
  public final TextView tvSource;
  public final TextView tvTitle;
  public final TextView tvUpdateTips;
  /**
   * Nothing in this class writes mPlayerViewModel. Its value depends on the subclass's
   * setPlayerViewModel, and it starts null.
   */
  protected PlayerViewModel mPlayerViewModel;

  /**
   * Forty-two views follow localFieldCount, in field order. Sixteen are TextViews, six are include
   * bindings and four are ImageViews, so a reordered argument in the subclass can compile and
   * still bind the wrong view.
   */
  protected FragmentIntroductionBinding(Object bindingComponent, View root, int localFieldCount, Group chooseGroup, ConstraintLayout imageContainer, TextView expandCollapseTv, ExpandableTextView expandTvDesc, EmojiTextView expandableText, Group groupMaybeLikeAll, Group groupMaybeLikeSecondLine, ImageView ivSort, ImageView langArrow, LinearLayout llDownloadLayout, LinearLayout llLang, LinearLayoutCompat imageRow, LinearLayout llPlayMessage, LinearLayout llResolution, LinearLayout llSource, LinearLayout llSourceParam, LottieAnimationView refreshingRecommend, ImageView resolutionArrow, RecyclerView rvPlayList, IncludeSmallVerticalImageBinding includeImage1, IncludeSmallVerticalImageBinding includeImage2, IncludeSmallVerticalImageBinding includeImage3, IncludeSmallVerticalImageBinding includeImage4, IncludeSmallVerticalImageBinding includeImage5, IncludeSmallVerticalImageBinding includeImage6, ImageView sourceArrow, NestedScrollView svContent, TextView tvDescTitle, TextView tvHot, TextView tvLang, TextView tvLikeRefresh, TextView tvLikeUp, TextView tvMaybeLike, TextView tvMorePlay, TextView tvPlayListTitle, TextView tvQuickLocate, TextView tvReqUpdate, TextView tvResolution, TextView tvSortText, TextView tvSource, TextView tvTitle, TextView tvUpdateTips) {
    super(bindingComponent, root, localFieldCount);
    this.chooseGroup = chooseGroup;
    this.imageContainer = imageContainer;
    this.expandCollapseTv = expandCollapseTv;
    this.expandTvDesc = expandTvDesc;
    this.expandableText = expandableText;
    this.groupMaybeLikeAll = groupMaybeLikeAll;
    this.groupMaybeLikeSecondLine = groupMaybeLikeSecondLine;
    this.ivSort = ivSort;
    this.langArrow = langArrow;
    this.llDownloadLayout = llDownloadLayout;
    this.llLang = llLang;
    this.imageRow = imageRow;
    this.llPlayMessage = llPlayMessage;
    this.llResolution = llResolution;
    this.llSource = llSource;
    this.llSourceParam = llSourceParam;
    this.refreshingRecommend = refreshingRecommend;
    this.resolutionArrow = resolutionArrow;
    this.rvPlayList = rvPlayList;
    this.includeImage1 = includeImage1;
    this.includeImage2 = includeImage2;
    this.includeImage3 = includeImage3;
    this.includeImage4 = includeImage4;
    this.includeImage5 = includeImage5;
    this.includeImage6 = includeImage6;
    this.sourceArrow = sourceArrow;
    this.svContent = svContent;
    this.tvDescTitle = tvDescTitle;
    this.tvHot = tvHot;
    this.tvLang = tvLang;
    this.tvLikeRefresh = tvLikeRefresh;
    this.tvLikeUp = tvLikeUp;
    this.tvMaybeLike = tvMaybeLike;
    this.tvMorePlay = tvMorePlay;
    this.tvPlayListTitle = tvPlayListTitle;
    this.tvQuickLocate = tvQuickLocate;
    this.tvReqUpdate = tvReqUpdate;
    this.tvResolution = tvResolution;
    this.tvSortText = tvSortText;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvUpdateTips = tvUpdateTips;
  }

  /**
   * The view model is the only data variable here, and the subclass decides how a new value
   * reaches the views.
   */
  public abstract void setPlayerViewModel(PlayerViewModel playerViewModel);

  public static FragmentIntroductionBinding bind(View view) {
    // No binding component is passed. The view should be inflated from fragment_introduction for
    // the lookup by that layout id to return this type.
    return (FragmentIntroductionBinding) bind(null, view, R.layout.fragment_introduction);
  }
}

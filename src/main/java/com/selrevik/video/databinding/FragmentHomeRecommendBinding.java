/*
 * Abstract data binding for fragment_home_recommend. It holds a top bar with a search box and
 * icons, a MagicIndicator over a ViewPager2, a page loading view, and a TabState variable set
 * through an abstract setter. bind wraps a tree inflated from that layout.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.FSTopBar;
import com.selrevik.video.view.PageLoadingView;
import com.selrevik.video.view.TabState;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentHomeRecommendBinding extends ViewDataBinding {
  public final EditText etSearch;
  public final AppCompatImageView ivDownload;
  public final AppCompatImageView ivHistory;
  public final ImageView ivIcon;
  public final ImageView ivSearch;
  public final PageLoadingView loadingView;
  public final MagicIndicator magicIndicator;
  public final FSTopBar topBar;
  public final View viewB;
  public final ViewPager2 viewPager;
  /**
   * No code here assigns mLoadingState. It holds whatever the subclass's setLoadingState stores,
   * and null before that.
   */
  protected TabState mLoadingState;

  /**
   * ivDownload and ivHistory share AppCompatImageView, and ivIcon and ivSearch share ImageView.
   * Swapped arguments in the subclass call therefore compile but bind the wrong icons.
   */
  protected FragmentHomeRecommendBinding(Object bindingComponent, View root, int localFieldCount, EditText etSearch, AppCompatImageView ivDownload, AppCompatImageView ivHistory, ImageView ivIcon, ImageView ivSearch, PageLoadingView loadingView, MagicIndicator magicIndicator, FSTopBar topBar, View viewB, ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.etSearch = etSearch;
    this.ivDownload = ivDownload;
    this.ivHistory = ivHistory;
    this.ivIcon = ivIcon;
    this.ivSearch = ivSearch;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.topBar = topBar;
    this.viewB = viewB;
    this.viewPager = viewPager;
  }

  public abstract void setLoadingState(TabState loadingState);

  public static FragmentHomeRecommendBinding bind(View view) {
    // No binding component is passed, and the view should be inflated from
    // fragment_home_recommend.
    return (FragmentHomeRecommendBinding) bind(null, view, R.layout.fragment_home_recommend);
  }
}

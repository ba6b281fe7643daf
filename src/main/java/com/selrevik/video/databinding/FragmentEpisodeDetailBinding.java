/*
 * Abstract data binding for fragment_episode_detail. It holds a TabLayout, a ViewPager2 and the
 * plain barShadow and commentPopUpMask views, and bind wraps an already inflated tree.
 */
package com.selrevik.video.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.selrevik.video.delightful.R;

public abstract class FragmentEpisodeDetailBinding extends ViewDataBinding {
  public final View barShadow;
  public final View commentPopUpMask;
  public final TabLayout tabLayout;
  public final ViewPager2 viewPager;

  /**
   * barShadow and commentPopUpMask share the View type, so swapping them compiles but binds each
   * field to the other view.
   */
  protected FragmentEpisodeDetailBinding(Object bindingComponent, View root, int localFieldCount, View barShadow, View commentPopUpMask, TabLayout tabLayout, ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.barShadow = barShadow;
    this.commentPopUpMask = commentPopUpMask;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static FragmentEpisodeDetailBinding bind(View view) {
    return (FragmentEpisodeDetailBinding) bind(null, view, R.layout.fragment_episode_detail);
  }
}

/*
 * Gathers the main screen's views: the SheetMotionLayout, the VideoPlayer, the UpnpControlLayout,
 * the pager, the bottom navigation, the scan button, and the floating and top containers. The
 * constructor takes them in alphabetical order of name and keeps each in a final field, so a
 * binding's views never change after construction.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrevik.video.activity.detail.UpnpControlLayout;
import com.selrevik.video.wigets.SheetMotionLayout;
import com.selrevik.video.wigets.gsyvideo.VideoPlayer;

public abstract class ActivityMainBinding extends PlainBinding {
  public final FrameLayout floatingView;
  public final SheetMotionLayout motionLayout;
  public final BottomNavigationView navView;
  public final ImageView scanButton;
  public final FrameLayout topImageContainer;
  public final UpnpControlLayout upnpControl;
  public final VideoPlayer videoView;
  public final ViewPager2 viewPager;

  /**
   * floatingView and topImageContainer are both FrameLayout, so passing them in the wrong order
   * compiles and silently swaps them.
   */
  protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout floatingView, SheetMotionLayout motionLayout, BottomNavigationView navView, ImageView scanButton, FrameLayout topImageContainer, UpnpControlLayout upnpControl, VideoPlayer videoView, ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.floatingView = floatingView;
    this.motionLayout = motionLayout;
    this.navView = navView;
    this.scanButton = scanButton;
    this.topImageContainer = topImageContainer;
    this.upnpControl = upnpControl;
    this.videoView = videoView;
    this.viewPager = viewPager;
  }
}

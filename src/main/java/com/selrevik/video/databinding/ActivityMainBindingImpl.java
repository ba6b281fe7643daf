/*
 * Gives each id of the main layout a slot in sViewsWithIds and has mapBindings fill an array of
 * nine views. Each slot is then cast to the type of the parent field it goes into.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selrevik.video.delightful.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Numbering starts at 1 because slot 0 is the root. For example, R.id.motion_layout goes to
    // bindings[1] and becomes motionLayout.
    sViewsWithIds.put(R.id.motion_layout, 1);
    sViewsWithIds.put(R.id.top_image_container, 2);
    sViewsWithIds.put(R.id.video_view, 3);
    sViewsWithIds.put(R.id.upnp_control, 4);
    sViewsWithIds.put(R.id.view_pager, 5);
    sViewsWithIds.put(R.id.nav_view, 6);
    sViewsWithIds.put(R.id.scan_button, 7);
    sViewsWithIds.put(R.id.floating_view, 8);
  }

  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Nine slots are the root plus the eight ids above. A smaller count would make reading
    // bindings[8] for floating_view run past the array's end.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 must hold a CoordinatorLayout, because the cast applied to it below requires one.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[8]
        , (com.selrevik.video.wigets.SheetMotionLayout) bindings[1]
        , (BottomNavigationView) bindings[6]
        , (ImageView) bindings[7]
        , (FrameLayout) bindings[2]
        , (com.selrevik.video.activity.detail.UpnpControlLayout) bindings[4]
        , (com.selrevik.video.wigets.gsyvideo.VideoPlayer) bindings[3]
        , (ViewPager2) bindings[5]);
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // Runs only after every slot has been stored in the parent's fields.
    setRootTag(root);
  }
}

/*
 * Concrete binding for item_medal_small that locates its three child views by id in a single pass
 * over the view tree and stores them in the parent's final fields.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selrevik.video.delightful.R;

public class ItemMedalSmallBindingImpl extends ItemMedalSmallBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps each child view id to a slot in the bindings array; slot 0 is kept for the root, so
    // these ids take slots 1 to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ic_background, 1);
    sViewsWithIds.put(R.id.ic_image, 2);
    sViewsWithIds.put(R.id.tv_level, 3);
  }

  public ItemMedalSmallBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the root once and fills four slots, one for the root and three from the id
    // map, with no included layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemMedalSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices must match the id map above; slot 0 is the LinearLayout root, and its plain tag
    // is cleared before setRootTag stores this binding.
    super(bindingComponent, root, 0
        , (View) bindings[1]
        , (SimpleDraweeView) bindings[2]
        , (TextView) bindings[3]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
  }
}

/*
 * Concrete binding for sheets_region that finds its one RecyclerView by id during a single walk of
 * the view tree. It casts the collected views into the parent's fields, then marks the root with
 * this binding.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public class SheetsRegionBindingImpl extends SheetsRegionBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is kept for the root, so country_list maps to slot 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.country_list, 1);
  }

  public SheetsRegionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two slots are collected: the root plus the one id-mapped RecyclerView, with no included
    // layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private SheetsRegionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes countryList; slot 0 is the FrameLayout root, and its plain tag is cleared
    // before setRootTag stores this binding.
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
  }
}

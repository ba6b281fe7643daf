/*
 * Finds the download-path layout's views by id and hands them to the abstract binding's
 * constructor.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public class ActivityDownloadPathBindingImpl extends ActivityDownloadPathBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Root is slot 0, so iv_back lands in bindings[1] and rv_paths in bindings[2], which makes
    // three slots in all.
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.rv_paths, 2);
  }

  public ActivityDownloadPathBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings runs inside the this(...) call because Java allows no statement before it. The
    // private constructor then unpacks the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ActivityDownloadPathBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (RecyclerView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Runs only after every slot has been handed to the parent's fields.
    setRootTag(root);
  }
}

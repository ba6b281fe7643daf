/*
 * Maps the feedback layout's four ids to slots, looks up the views, and wraps the title-bar view
 * in its own LayoutTitleBarBinding.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import com.selrevik.video.delightful.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.et_content, 2);
    sViewsWithIds.put(R.id.btn_submit, 3);
    sViewsWithIds.put(R.id.btn_cancel, 4);
  }

  public ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root in slot 0 plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ActivityFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order rather than slot order, hence
    // slots 4, 3, 2, 1. Both buttons share a type, so swapping them would still compile.
    super(bindingComponent, root, 0
        , (Button) bindings[4]
        , (Button) bindings[3]
        , (EditText) bindings[2]
        , LayoutTitleBarBinding.bind((View) bindings[1]));
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
  }
}

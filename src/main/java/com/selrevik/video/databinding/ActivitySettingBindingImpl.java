/*
 * Numbers the settings layout's twenty ids as slots 1 to 20 and lets mapBindings fill a 21-element
 * array with the root in slot 0. Every slot is then cast to the type its parent field expects
 * before it is handed over.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import com.selrevik.video.delightful.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots follow this table rather than field order: cl_account is slot 1, while the first
    // constructor argument, cbMediaCodecOnly, reads slot 13.
    sViewsWithIds.put(R.id.cl_account, 1);
    sViewsWithIds.put(R.id.login_label, 2);
    sViewsWithIds.put(R.id.cl_privacy, 3);
    sViewsWithIds.put(R.id.cl_clear_cache, 4);
    sViewsWithIds.put(R.id.split_midnight, 5);
    sViewsWithIds.put(R.id.cl_midnight, 6);
    sViewsWithIds.put(R.id.switch_cast, 7);
    sViewsWithIds.put(R.id.cl_feedback, 8);
    sViewsWithIds.put(R.id.cl_about, 9);
    sViewsWithIds.put(R.id.tv_update, 10);
    sViewsWithIds.put(R.id.split_media_codec_only, 11);
    sViewsWithIds.put(R.id.cl_media_codec_only, 12);
    sViewsWithIds.put(R.id.cb_media_codec_only, 13);
    sViewsWithIds.put(R.id.split_prefer_software, 14);
    sViewsWithIds.put(R.id.cl_prefer_software, 15);
    sViewsWithIds.put(R.id.cb_prefer_software, 16);
    sViewsWithIds.put(R.id.split_test_host, 17);
    sViewsWithIds.put(R.id.cl_test_host, 18);
    sViewsWithIds.put(R.id.cb_test_host, 19);
    // cl_download_path takes slot 20, the highest, which is why the count passed to mapBindings is
    // 21.
    sViewsWithIds.put(R.id.cl_download_path, 20);
  }

  public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 21 is the root plus 20 ids. Adding an id to the table means raising this count by one, or
    // reading the new slot goes past the array's end.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }

  /**
   * Each cast below must agree with the view class in the layout; a mismatch throws
   * ClassCastException while the binding is being built.
   */
  private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatCheckBox) bindings[13]
        , (AppCompatCheckBox) bindings[16]
        , (AppCompatCheckBox) bindings[19]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[12]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[15]
        , (ConstraintLayout) bindings[3]
        , (ConstraintLayout) bindings[18]
        , (TextView) bindings[2]
        , (View) bindings[11]
        , (View) bindings[5]
        , (View) bindings[14]
        , (View) bindings[17]
        , (SwitchCompat) bindings[7]
        , (TextView) bindings[10]
        , (ConstraintLayout) bindings[20]);
    ((ScrollView) bindings[0]).setTag(null);
    setRootTag(root);
  }
}

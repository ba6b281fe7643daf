/*
 * Binds the select-list dialog's title, close icon, list, sort icon and text, quick-locate text,
 * bar shadow and sortGroup. sortGroup is a ConstraintLayout Group, which can show or hide its
 * referenced views in one call. Static inflate and bind entry points tie the class to
 * R.layout.dialog_select_list.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public abstract class DialogSelectListBinding extends ViewDataBinding {
  public final View barShadow;
  public final AppCompatImageView close;
  public final ImageView ivSort;
  public final RecyclerView recyclerView;
  public final Group sortGroup;
  public final TextView tvQuickLocate;
  public final TextView tvSortText;
  public final TextView tvTitle;

  /**
   * tvQuickLocate, tvSortText and tvTitle are all TextView, so their order in a call matters and
   * the compiler does not check it.
   */
  protected DialogSelectListBinding(Object bindingComponent, View root, int localFieldCount, View barShadow, AppCompatImageView close, ImageView ivSort, RecyclerView recyclerView, Group sortGroup, TextView tvQuickLocate, TextView tvSortText, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.barShadow = barShadow;
    this.close = close;
    this.ivSort = ivSort;
    this.recyclerView = recyclerView;
    this.sortGroup = sortGroup;
    this.tvQuickLocate = tvQuickLocate;
    this.tvSortText = tvSortText;
    this.tvTitle = tvTitle;
  }

  /**
   * Parentless inflate, so LayoutInflater ignores the root's layout_* attributes.
   */
  public static DialogSelectListBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.dialog_select_list, null, false, null);
  }

  public static DialogSelectListBinding bind(View view) {
    return (DialogSelectListBinding) bind(null, view, R.layout.dialog_select_list);
  }
}

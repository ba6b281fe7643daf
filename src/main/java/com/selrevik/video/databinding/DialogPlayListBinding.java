/*
 * Binds the play-list dialog's recycler view and title, with static inflate and bind entry points
 * for R.layout.dialog_play_list.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public abstract class DialogPlayListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  public final TextView tvTitle;

  protected DialogPlayListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates with no parent and the default binding component, so the returned root has no parent.
   */
  public static DialogPlayListBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.dialog_play_list, null, false, null);
  }

  /**
   * Works on a view already inflated from this layout.
   */
  public static DialogPlayListBinding bind(View view) {
    return (DialogPlayListBinding) bind(null, view, R.layout.dialog_play_list);
  }
}

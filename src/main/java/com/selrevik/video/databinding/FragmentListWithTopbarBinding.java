/*
 * Abstract data binding for fragment_list_with_topbar, with no variables. It holds a top bar with
 * a back icon and title text over a RecyclerView, and bind wraps a tree already inflated from that
 * layout.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.FSTopBar;

public abstract class FragmentListWithTopbarBinding extends ViewDataBinding {
  public final ImageView ivBack;
  public final RecyclerView recyclerView;
  public final FSTopBar topBar;
  public final TextView tvTitle;

  protected FragmentListWithTopbarBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivBack, RecyclerView recyclerView, FSTopBar topBar, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  public static FragmentListWithTopbarBinding bind(View view) {
    // No binding component is passed, and the view should come from fragment_list_with_topbar.
    return (FragmentListWithTopbarBinding) bind(null, view, R.layout.fragment_list_with_topbar);
  }
}

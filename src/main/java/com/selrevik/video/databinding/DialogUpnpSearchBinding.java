/*
 * Abstract data binding for dialog_upnp_search that holds five views set by a concrete subclass.
 * inflate builds a fresh tree and bind wraps an existing one.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.selrevik.video.delightful.R;

public abstract class DialogUpnpSearchBinding extends ViewDataBinding {
  public final ImageView ivClose;
  public final ProgressBar pbRefresh;
  public final RecyclerView rvDevices;
  public final TextView title;
  public final TextView tvHelp;

  protected DialogUpnpSearchBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivClose, ProgressBar pbRefresh, RecyclerView rvDevices, TextView title, TextView tvHelp) {
    super(bindingComponent, root, localFieldCount);
    this.ivClose = ivClose;
    this.pbRefresh = pbRefresh;
    this.rvDevices = rvDevices;
    this.title = title;
    this.tvHelp = tvHelp;
  }

  public static DialogUpnpSearchBinding inflate(LayoutInflater inflater) {
    // There is no parent and no attaching, so the root gets no parent layout params until the
    // caller adds it to a container.
    return inflateInternal(inflater, R.layout.dialog_upnp_search, null, false, null);
  }

  public static DialogUpnpSearchBinding bind(View view) {
    // No binding component is passed, and the view should be inflated from dialog_upnp_search.
    return (DialogUpnpSearchBinding) bind(null, view, R.layout.dialog_upnp_search);
  }
}

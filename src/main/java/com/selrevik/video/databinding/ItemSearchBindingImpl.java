/*
 * Constructed with zero tracked fields; clears the root's plain tag, then setRootTag attaches this
 * binding to that root.
 */
package com.selrevik.video.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ItemSearchBindingImpl extends ItemSearchBinding {
  public ItemSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }
}

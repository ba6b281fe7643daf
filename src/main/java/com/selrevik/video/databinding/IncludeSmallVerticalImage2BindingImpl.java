/*
 * Concrete subclass with local field count 0. It clears the root's plain tag before setRootTag
 * ties this binding to the root.
 */
package com.selrevik.video.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class IncludeSmallVerticalImage2BindingImpl extends IncludeSmallVerticalImage2Binding {
  public IncludeSmallVerticalImage2BindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
  }
}

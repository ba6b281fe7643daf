/*
 * An empty abstract binding over PlainBinding, with no views or variables, only a constructor
 * passing arguments through.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class FragmentUserMedalBinding extends PlainBinding {
  protected FragmentUserMedalBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

/*
 * Abstract binding declaring no fields or variables, with a constructor that passes arguments to
 * PlainBinding.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ItemDailyTaskBinding extends PlainBinding {
  protected ItemDailyTaskBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

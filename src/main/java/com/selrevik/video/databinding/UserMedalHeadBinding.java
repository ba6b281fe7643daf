/*
 * Typed binding for one layout, exposing no views and only forwarding construction.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class UserMedalHeadBinding extends PlainBinding {
  protected UserMedalHeadBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

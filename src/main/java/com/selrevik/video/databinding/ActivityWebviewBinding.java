/*
 * Binding base for the webview screen, with no view fields. It forwards its constructor arguments.
 */
package com.selrevik.video.databinding;

import android.view.View;

public abstract class ActivityWebviewBinding extends PlainBinding {
  protected ActivityWebviewBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}

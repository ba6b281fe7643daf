/*
 * Exposes the feedback screen's cancel and submit buttons, its text field, and the binding of its
 * included title bar. The constructor stores each of these once in a final field.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public abstract class ActivityFeedbackBinding extends PlainBinding {
  public final Button btnCancel;
  public final Button btnSubmit;
  public final EditText etContent;
  public final LayoutTitleBarBinding titleBar;

  protected ActivityFeedbackBinding(Object bindingComponent, View root, int localFieldCount, Button btnCancel, Button btnSubmit, EditText etContent, LayoutTitleBarBinding titleBar) {
    super(bindingComponent, root, localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.titleBar = titleBar;
  }
}

package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import com.selrevik.video.delightful.R;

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

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, null);
  }

  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.activity_feedback, null, false, null);
  }

  public static ActivityFeedbackBinding bind(View view) {
    return (ActivityFeedbackBinding) bind(null, view, R.layout.activity_feedback);
  }
}

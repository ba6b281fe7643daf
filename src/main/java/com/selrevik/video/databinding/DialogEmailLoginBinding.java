/*
 * Binds the email login dialog's views to final fields. Unlike the PlainBinding-based classes, it
 * extends ViewDataBinding directly, so it carries its own inflate and bind entry points tied to
 * R.layout.dialog_email_login. dataLoading holds the binding of an included loading layout rather
 * than a view.
 */
package com.selrevik.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputLayout;
import com.selrevik.video.delightful.R;
import com.vanniktech.emoji.EmojiTextView;

public abstract class DialogEmailLoginBinding extends ViewDataBinding {
  public final AppCompatCheckBox cbRead;
  public final IncludeDataLoadingBinding dataLoading;
  public final EditText editEmail;
  public final TextInputLayout editEmailLayout;
  public final EditText editPassword;
  public final TextInputLayout editPasswordLayout;
  public final TextView tvForgetPassword;
  public final TextView tvLogin;
  public final TextView tvLoginTitle;
  public final EmojiTextView tvRead;
  public final TextView tvRegister;

  protected DialogEmailLoginBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox cbRead, IncludeDataLoadingBinding dataLoading, EditText editEmail, TextInputLayout editEmailLayout, EditText editPassword, TextInputLayout editPasswordLayout, TextView tvForgetPassword, TextView tvLogin, TextView tvLoginTitle, EmojiTextView tvRead, TextView tvRegister) {
    super(bindingComponent, root, localFieldCount);
    this.cbRead = cbRead;
    this.dataLoading = dataLoading;
    this.editEmail = editEmail;
    this.editEmailLayout = editEmailLayout;
    this.editPassword = editPassword;
    this.editPasswordLayout = editPasswordLayout;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRead = tvRead;
    this.tvRegister = tvRegister;
  }

  /**
   * Inflates with no parent, without attaching, and with the default binding component. As a
   * result, the root's layout_* attributes are ignored, because LayoutInflater resolves them only
   * against a parent.
   */
  public static DialogEmailLoginBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.dialog_email_login, null, false, null);
  }

  /**
   * Binds a view already inflated from dialog_email_login. The cast assumes the view came from
   * that layout.
   */
  public static DialogEmailLoginBinding bind(View view) {
    return (DialogEmailLoginBinding) bind(null, view, R.layout.dialog_email_login);
  }
}

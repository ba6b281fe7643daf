/*
 * Binds the email register dialog's views, including editVcode and tvGetCode, with each EditText
 * paired with its TextInputLayout. As a ViewDataBinding subclass, it offers its own inflate and
 * bind entry points for R.layout.dialog_email_register.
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

public abstract class DialogEmailRegisterBinding extends ViewDataBinding {
  public final AppCompatCheckBox cbRead;
  public final EditText editEmail;
  public final TextInputLayout editEmailLayout;
  public final EditText editPassword;
  public final TextInputLayout editPasswordLayout;
  public final EditText editVcode;
  public final TextInputLayout editVcodeLayout;
  public final TextView tvGetCode;
  public final TextView tvLoginTitle;
  public final EmojiTextView tvRead;
  public final TextView tvRegister;

  /**
   * editEmail, editPassword and editVcode are all EditText, and their layouts are all
   * TextInputLayout. Same-typed arguments swapped by a caller would therefore compile and bind the
   * wrong fields.
   */
  protected DialogEmailRegisterBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox cbRead, EditText editEmail, TextInputLayout editEmailLayout, EditText editPassword, TextInputLayout editPasswordLayout, EditText editVcode, TextInputLayout editVcodeLayout, TextView tvGetCode, TextView tvLoginTitle, EmojiTextView tvRead, TextView tvRegister) {
    super(bindingComponent, root, localFieldCount);
    this.cbRead = cbRead;
    this.editEmail = editEmail;
    this.editEmailLayout = editEmailLayout;
    this.editPassword = editPassword;
    this.editPasswordLayout = editPasswordLayout;
    this.editVcode = editVcode;
    this.editVcodeLayout = editVcodeLayout;
    this.tvGetCode = tvGetCode;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRead = tvRead;
    this.tvRegister = tvRegister;
  }

  /**
   * No parent is given, so the inflated root's layout_* attributes have nothing to resolve against
   * and LayoutInflater drops them.
   */
  public static DialogEmailRegisterBinding inflate(LayoutInflater inflater) {
    return inflateInternal(inflater, R.layout.dialog_email_register, null, false, null);
  }

  /**
   * Gets the binding for an already inflated view of dialog_email_register and casts it to this
   * type.
   */
  public static DialogEmailRegisterBinding bind(View view) {
    return (DialogEmailRegisterBinding) bind(null, view, R.layout.dialog_email_register);
  }
}

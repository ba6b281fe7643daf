/*
 * Binds the email-registration dialog layout by finding its eleven id-bearing views and passing
 * them to the base class as typed fields. The layout has no variables or observed fields, so the
 * binding logic only tracks a dirty flag: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it, each under this object's lock.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;
import com.selrevik.video.delightful.R;
import com.vanniktech.emoji.EmojiTextView;

public class DialogEmailRegisterBindingImpl extends DialogEmailRegisterBinding {

    /**
     * Slot 0 is the root ConstraintLayout, so the ids fill slots 1 to 11 of the bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 1);
        sViewsWithIds.put(R.id.edit_email_layout, 2);
        sViewsWithIds.put(R.id.edit_email, 3);
        sViewsWithIds.put(R.id.edit_vcode_layout, 4);
        sViewsWithIds.put(R.id.edit_vcode, 5);
        sViewsWithIds.put(R.id.edit_password_layout, 6);
        sViewsWithIds.put(R.id.edit_password, 7);
        sViewsWithIds.put(R.id.tv_get_code, 8);
        sViewsWithIds.put(R.id.tv_register, 9);
        sViewsWithIds.put(R.id.cb_read, 10);
        sViewsWithIds.put(R.id.tv_read, 11);
    }

    /**
     * -1 sets every bit, so the binding reads as dirty until the first executeBindings; after that
     * only bit 0x1 is used.
     */
    public long mDirtyFlags = -1L;

    public DialogEmailRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // null is passed for the include table because this layout nests no other binding, and 12
        // is the root plus the 11 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private DialogEmailRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[10]
                , (EditText) bindings[3]
                , (TextInputLayout) bindings[2]
                , (EditText) bindings[7]
                , (TextInputLayout) bindings[6]
                , (EditText) bindings[5]
                , (TextInputLayout) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[1]
                , (EmojiTextView) bindings[11]
                , (TextView) bindings[9]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so true is returned for any id and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
}

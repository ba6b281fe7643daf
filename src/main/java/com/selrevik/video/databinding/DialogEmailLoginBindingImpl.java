/*
 * Binds the email-login dialog layout. It finds the dialog's views by id and nests the loading
 * layout as a child binding. The layout declares no variables, so the binding work is mostly
 * passed to the child: invalidateAll and setLifecycleOwner are forwarded, hasPendingBindings also
 * asks the child, and executeBindings runs the child's pending bindings. A change of the whole
 * child marks this binding dirty, and every method here that touches mDirtyFlags locks this object
 * first.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;
import com.selrevik.video.delightful.R;
import com.vanniktech.emoji.EmojiTextView;

public class DialogEmailLoginBindingImpl extends DialogEmailLoginBinding {

    /**
     * Slot table for the nested layout: the root in slot 0 contains include_data_loading in slot
     * 1, and 12 is the total number of view slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so ids fill slots 2 to 11 after the
     * root and the included layout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a change of the included binding and bit 0x2 a full invalidation. The start
     * value -1 has every bit set, so the binding counts as dirty before the constructor calls
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"include_data_loading"}, new int[]{1}, new int[]{R.layout.include_data_loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_login_title, 2);
        sViewsWithIds.put(R.id.edit_email_layout, 3);
        sViewsWithIds.put(R.id.edit_email, 4);
        sViewsWithIds.put(R.id.edit_password_layout, 5);
        sViewsWithIds.put(R.id.edit_password, 6);
        sViewsWithIds.put(R.id.tv_login, 7);
        sViewsWithIds.put(R.id.cb_read, 8);
        sViewsWithIds.put(R.id.tv_read, 9);
        sViewsWithIds.put(R.id.tv_register, 10);
        sViewsWithIds.put(R.id.tv_forget_password, 11);
    }

    public DialogEmailLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 12-slot array from the id and include
        // tables; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogEmailLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, namely the included loading binding, which
        // onFieldChange receives as local id 0.
        super(bindingComponent, root, 1
                , (AppCompatCheckBox) bindings[8]
                , (IncludeDataLoadingBinding) bindings[1]
                , (EditText) bindings[4]
                , (TextInputLayout) bindings[3]
                , (EditText) bindings[6]
                , (TextInputLayout) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (EmojiTextView) bindings[9]
                , (TextView) bindings[10]
        );
        // Registers the included binding as a child, so it is rebound together with this one.
        setContainedBinding(this.dataLoading);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 bit is dropped; executeBindings
            // treats any nonzero value the same way.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the loading layout.
        dataLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings runs
        // it.
        if (dataLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so nothing is stored and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner so both bindings observe under one lifecycle.
        dataLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDataLoading((IncludeDataLoadingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDataLoading(IncludeDataLoadingBinding binding, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                // The OR keeps any full-invalidation bit 0x2 that is already set.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock before any work is done, so a change that
            // arrives during binding sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so the only work is running the included
        // binding's pending bindings.
        executeBindingsOn(dataLoading);
    }
}

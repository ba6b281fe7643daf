/*
 * Binds a dialog layout with a title, a refresh progress bar, a close icon, a device list and a
 * help text, all found by id and passed to the base class. With no variables or observed fields,
 * the remaining methods only keep a dirty flag, so the binding reports pending work until
 * executeBindings has run after each invalidateAll.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.emoji.R;
import androidx.recyclerview.widget.RecyclerView;

public class DialogUpnpSearchBindingImpl extends DialogUpnpSearchBinding {

    /**
     * Slot 0 is the root layout, so the five ids fill slots 1 to 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.pb_refresh, 2);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_close, 3);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.rv_devices, 4);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_help, 5);
    }

    /**
     * -1 sets all bits, which marks the binding dirty from construction on.
     */
    public long mDirtyFlags = -1L;

    public DialogUpnpSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus five views; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private DialogUpnpSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange returns false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ProgressBar) bindings[2]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        // No variables are declared, so nothing is stored for any id.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the pending state is cleared, since the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
}

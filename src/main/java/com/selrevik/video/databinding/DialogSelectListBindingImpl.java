/*
 * Binds the select-list dialog layout. Eight views found by id are cast and passed to the base
 * class: a title, a sort icon and text, a quick-locate label, a close button, a Group around the
 * sort controls, the list and a shadow view. No variables or observed fields exist, so the binding
 * logic is only a dirty flag that invalidateAll sets, hasPendingBindings reads and executeBindings
 * clears, each under this object's lock.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevik.video.delightful.R;

public class DialogSelectListBindingImpl extends DialogSelectListBinding {

    /**
     * Slot numbers index the array built by mapBindings; slot 0 is reserved for the root
     * ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_sort, 2);
        sViewsWithIds.put(R.id.tv_sort_text, 3);
        sViewsWithIds.put(R.id.tv_quick_locate, 4);
        sViewsWithIds.put(R.id.close, 5);
        sViewsWithIds.put(R.id.sort_group, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.bar_shadow, 8);
    }

    /**
     * All bits are set at the start, so the binding stays dirty until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public DialogSelectListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogSelectListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, otherwise construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (View) bindings[8]
                , (AppCompatImageView) bindings[5]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[7]
                , (Group) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidation is the only change this layout can have, so a single bit is
            // enough.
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
        // The layout has no variables: true is returned for any id and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate; only the pending state is cleared.
            mDirtyFlags = 0;
        }
    }
}

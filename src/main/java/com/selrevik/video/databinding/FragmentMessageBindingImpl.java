/*
 * Ties a fragment message layout to typed fields: top bar, back icon, title, swipe-to-refresh
 * list, loading view and an input row with emoji toggle, emoji edit field and send icon. The
 * binding holds no variables and observes no data. The constructor maps eleven slots and marks the
 * binding dirty; executeBindings only clears that flag, so all view work happens in code using
 * these fields.
 */
package com.selrevik.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentMessageBindingImpl extends FragmentMessageBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 come from view ids; slot 0 is the root, found through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.top_bar, 1);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_back, 2);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_title, 3);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.refresh_layout, 4);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.recycler_view, 5);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.loading_view, 6);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.input_container, 7);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.toggle_emoji, 8);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.emoji_input, 9);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.input_send, 10);
    }

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 to 10; null means the layout has no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.vanniktech.emoji.EmojiEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (com.selrevik.video.view.PageLoadingView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (com.selrevik.video.view.FSTopBar) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked, so every call returns true and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, a pass only resets the flags to 0, under the same lock that
        // hasPendingBindings reads them with.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

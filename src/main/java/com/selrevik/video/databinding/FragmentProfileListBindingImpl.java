/*
 * Ties a fragment profile layout to typed fields: avatar, nickname, coin and medal views, a medal
 * list layout and its group, a guideline, top bar views, a scan icon and a RecyclerView. It has no
 * variables and observes no data. The constructor maps sixteen slots, clears the root's layout tag
 * and marks the binding dirty. executeBindings only clears that flag, so filling in the views is
 * left to code holding this binding.
 */
package com.selrevik.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentProfileListBindingImpl extends FragmentProfileListBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each of the fifteen ids gets its own slot from 1 to 15; slot 0 is the root, located
        // through its layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.top_bar_bg, 1);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.status_bar_split, 2);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.dv_avatar, 3);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_nickname, 4);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_coin, 5);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_coin, 6);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_medal, 7);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_medal_title, 8);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.layout_medal_list, 9);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_medal_arrow, 10);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.group_medal, 11);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.top_bg_guideline, 12);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.recycler_view, 13);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.top_bar, 14);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_scan, 15);
    }

    public FragmentProfileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers slots 0 to 15; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private FragmentProfileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields; the views are passed to the parent constructor in its
        // own order, not in slot order.
        super(bindingComponent, root, 0
            , (com.selrevik.video.ui.FrescoView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.selrevik.video.view.MedalListLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.view.View) bindings[2]
            , (com.selrevik.video.view.FSTopBar) bindings[14]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings is true until the first executeBindings clears it.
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
        // With no variables to apply, a pass only resets the flags to 0 under the lock that
        // hasPendingBindings uses to read them.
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

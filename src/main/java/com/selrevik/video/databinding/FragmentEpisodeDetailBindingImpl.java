/*
 * Binds the episode-detail page layout, passing a tab strip, a ViewPager2 pager, a bar shadow view
 * and a mask view to the base class. No variables or observed fields are declared, so the binding
 * logic is a single dirty flag that invalidateAll sets, hasPendingBindings reports and
 * executeBindings clears.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selrevik.video.delightful.R;

public class FragmentEpisodeDetailBindingImpl extends FragmentEpisodeDetailBinding {

    /**
     * Slot 0 is the root ConstraintLayout, so the four ids fill slots 1 to 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.bar_shadow, 3);
        sViewsWithIds.put(R.id.comment_pop_up_mask, 4);
    }

    /**
     * -1 sets every bit, so the binding is pending from construction until the first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentEpisodeDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four views; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentEpisodeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, so onFieldChange returns false for any change.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (View) bindings[4]
                , (TabLayout) bindings[1]
                , (ViewPager2) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root view with this binding for later lookup.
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
        // No variables exist, so true is returned for any id and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only the pending state is cleared, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Ties a fragment layout's views to typed fields and applies one nullable TabState, loadingState,
 * to the loading view. The constructor maps the view tree into an eleven-slot array, hands the
 * views to the parent class and marks everything dirty. setLoadingState stores the state, sets bit
 * 0x1 and asks for a rebind. executeBindings later takes and clears the bits under the lock, then
 * calls BindingAdapters.bindLoadingState when bit 0x1 or the full-invalidate bit 0x2 is set.
 */
package com.selrevik.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.BindingAdapters;

public class FragmentHomeRecommendBindingImpl extends FragmentHomeRecommendBinding {

    /**
     * Maps layout view ids to slots in the bindings array: slots 2 to 10 come from ids, slot 0 is
     * the root, and slot 1 (the loading view) has no entry because it is found through its layout
     * tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.view_pager, 2);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.view_b, 3);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.top_bar, 4);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_icon, 5);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.et_search, 6);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_search, 7);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_history, 8);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_download, 9);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.magic_indicator, 10);
    }

    public FragmentHomeRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 to 10, and the null means the layout declares no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FragmentHomeRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.selrevik.video.view.PageLoadingView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[10]
            , (com.selrevik.video.view.FSTopBar) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // The loading view and the root were located through their layout tags, so those tags are
        // cleared once mapping is done; setRootTag then attaches this binding to root.
        this.loadingView.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with the single full-invalidate bit, so the
        // first executeBindings pushes the current, possibly null, loading state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it here, so several setter
        // calls before the next pass collapse into one bind.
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
        boolean variableSet = true;
        // Id 9 is the only variable id this binding accepts, the same id setLoadingState reports
        // through notifyPropertyChanged; any other id returns false so the caller knows nothing
        // was applied.
        if (9 == variableId) {
            setLoadingState((com.selrevik.video.view.TabState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoadingState(@Nullable com.selrevik.video.view.TabState LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside one lock means a setter that runs during this
            // pass sets its bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selrevik.video.view.TabState LoadingState = this.mLoadingState;
        // 0x3 joins loadingState (0x1) and full invalidate (0x2); for example, right after
        // construction the flags are 0x2, so the adapter runs with whatever mLoadingState holds,
        // even null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindLoadingState(this.loadingView, LoadingState);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the paging footer layout to a load state. setLoadState stores the state, marks the binding
 * dirty and requests a rebind, and executeBindings then passes a visibility flag for each of four
 * views to BindingAdapters.setVisible. LOADING passes true only for the loading animation; ERROR
 * passes true for both the error text and the retry view; NO_MORE passes true only for the no-more
 * text. Any other value, null included, passes false for all four. The views are taken from
 * binding tags, because no id map is given.
 */
package com.selrevik.video.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.selrevik.video.view.adapter.CommonFooterAdapter;

import bindingadapter.BindingAdapters;

public class FooterPagingBindingImpl extends FooterPagingBinding {

    /**
     * Bit 0x1 means loadState changed and bit 0x2 a full invalidation; -1 starts with all bits
     * set.
     */
    public long mDirtyFlags = -1L;

    public FooterPagingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both tables are null, so the five slots are filled from the binding tags on the root and
        // its four tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FooterPagingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LottieAnimationView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        // Clearing the binding tags after mapping frees each view's tag for other use.
        this.loadingView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.errorView.setTag(null);
        this.noMoreView.setTag(null);
        this.retryView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 14 is the id this binding uses for loadState; setLoadState notifies the same number.
        if (14 == variableId) {
            setLoadState((CommonFooterAdapter.LoadState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoadState(@Nullable CommonFooterAdapter.LoadState LoadState) {
        // The state is stored before the flag is set, so a rebind that sees the flag also sees the
        // new value.
        this.loadState = LoadState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding's properties that loadState changed.
        notifyPropertyChanged(14);
        // The views are updated on the scheduled rebind, not in this call.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setLoadState that arrives
            // during binding marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommonFooterAdapter.LoadState loadState = this.loadState;

        boolean loadStateIsLoading = false;
        boolean loadStateIsError = false;
        boolean loadStateIsNoMore = false;

        // The 0x3 mask covers both a new loadState and a full invalidation, and either one
        // re-evaluates the state.
        if ((dirtyFlags & 0x3L) != 0) {
            loadStateIsError = loadState == CommonFooterAdapter.LoadState.ERROR;
            loadStateIsLoading = loadState == CommonFooterAdapter.LoadState.LOADING;
            loadStateIsNoMore = loadState == CommonFooterAdapter.LoadState.NO_MORE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, LOADING gives true, false, false, false for these four calls, and ERROR
            // gives false, true, false, true, because the error and retry views share one boolean.
            BindingAdapters.setVisible(this.loadingView, loadStateIsLoading);
            BindingAdapters.setVisible(this.errorView, loadStateIsError);
            BindingAdapters.setVisible(this.noMoreView, loadStateIsNoMore);
            BindingAdapters.setVisible(this.retryView, loadStateIsError);
        }
    }
}

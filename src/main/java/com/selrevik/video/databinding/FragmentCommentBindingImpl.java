/*
 * Binds the comment page layout, passing the pull-to-refresh container, the comment list, the page
 * loading view and the emoji input row (divider, container, emoji toggle, text field and send
 * icon) to the base class as typed fields. No variables or observed fields are declared, so
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear one dirty flag
 * under this object's lock.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevik.video.delightful.R;
import com.selrevik.video.view.PageLoadingView;
import com.vanniktech.emoji.EmojiEditText;

public class FragmentCommentBindingImpl extends FragmentCommentBinding {

    /**
     * Slot 0 is the root ConstraintLayout, so the ids fill slots 1 to 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.input_divider, 4);
        sViewsWithIds.put(R.id.input_container, 5);
        sViewsWithIds.put(R.id.toggle_emoji, 6);
        sViewsWithIds.put(R.id.emoji_input, 7);
        sViewsWithIds.put(R.id.input_send, 8);
    }

    /**
     * Starts with every bit set, so the binding is pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public FragmentCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight mapped views; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
                , (EmojiEditText) bindings[7]
                , (LinearLayout) bindings[5]
                , (View) bindings[4]
                , (ImageView) bindings[8]
                , (PageLoadingView) bindings[3]
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                , (ImageButton) bindings[6]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from the view.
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
        // The layout declares no variables, so nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}

/*
 * Binds the reply-detail page layout. On top of the comment list and the emoji input row it has a
 * title bar with back and close controls, a reply title and a status-bar placeholder. Its one
 * variable is an EpComment: setComment stores it, sets dirty bit 0x1, notifies property 1 and
 * requests a rebind, and executeBindings then writes the comment's son count as text into
 * sonCountView. Fourteen views are found by id; sonCountView in slot 1 has no id entry and is
 * found through its binding tag.
 */
package com.selrevik.video.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selrevik.video.bean.parcel.EpComment;
import com.selrevik.video.delightful.R;
import com.selrevik.video.view.PageLoadingView;
import com.vanniktech.emoji.EmojiEditText;

public class FragmentCommentDetailBindingImpl extends FragmentCommentDetailBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids start at slot 2 because slot 0 is the root and slot 1 is the tagged count view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
        sViewsWithIds.put(R.id.input_divider, 5);
        sViewsWithIds.put(R.id.input_container, 6);
        sViewsWithIds.put(R.id.toggle_emoji, 7);
        sViewsWithIds.put(R.id.emoji_input, 8);
        sViewsWithIds.put(R.id.input_send, 9);
        sViewsWithIds.put(R.id.status_bar_place_holder, 10);
        sViewsWithIds.put(R.id.title_container, 11);
        sViewsWithIds.put(R.id.back, 12);
        sViewsWithIds.put(R.id.reply_title, 13);
        sViewsWithIds.put(R.id.close, 14);
        sViewsWithIds.put(R.id.bar_shadow, 15);
    }

    /**
     * Bit 0x1 means comment changed and bit 0x2 a full invalidation; -1 starts with all bits set.
     */
    public long mDirtyFlags = -1L;

    public FragmentCommentDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, the tagged count view and the fourteen views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private FragmentCommentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[12]
                , (View) bindings[15]
                , (AppCompatImageView) bindings[14]
                , (EmojiEditText) bindings[8]
                , (LinearLayout) bindings[6]
                , (View) bindings[5]
                , (ImageView) bindings[9]
                , (PageLoadingView) bindings[4]
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
                , (TextView) bindings[13]
                , (TextView) bindings[1]
                , (View) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (ImageButton) bindings[7]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tag that was used to find this view during mapping.
        this.sonCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment drops a pending 0x1 bit; executeBindings handles both bits through
            // the same 0x3 mask.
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
        // 1 is this binding's id for comment; setComment notifies the same number.
        if (1 == variableId) {
            setComment((EpComment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComment(@Nullable EpComment Comment) {
        this.comment = Comment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The count view is not updated here; its text changes on the scheduled rebind.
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
            // The flags are copied and cleared under the lock, so a setComment that arrives during
            // binding marks the binding dirty again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses one comment value.
        EpComment comment = this.comment;
        String sonCountText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null comment gives the text "0", and a comment whose son count is 5 gives "5".
            sonCountText = String.valueOf(comment != null ? comment.getSonCount() : 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This also runs on a full invalidation, so the first bind fills the count view with
            // "0" even before any comment is set.
            TextViewBindingAdapter.setText(this.sonCountView, sonCountText);
        }
    }
}

/*
 * Binds a fragment layout that contains six included small-vertical-image layouts and shows a
 * series' hot count and title from a PlayerViewModel. The constructor maps 43 slots, registers the
 * six includes as contained bindings, and marks everything dirty. setPlayerViewModel and LiveData
 * emissions on the view model's series set bits in mDirtyFlags through onFieldChange and request a
 * rebind. executeBindings then re-reads series, re-registers its observer in slot 0, formats the
 * two texts and finally runs each include's pending bindings. invalidateAll, hasPendingBindings
 * and setLifecycleOwner all cascade to the six includes, so the parent and its children stay in
 * step.
 */
package com.selrevik.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentIntroductionBindingImpl extends FragmentIntroductionBinding {

    /**
     * Describes which slots hold included layouts, so mapBindings can inflate them as child
     * bindings instead of plain views.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 43 is the total slot count, 0 to 42, matching the array size passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // The container at slot 1 holds three includes of the same layout, bound into slots 8, 9
        // and 10.
        sIncludes.setIncludes(1, 
            new String[] {"include_small_vertical_image", "include_small_vertical_image", "include_small_vertical_image"},
            new int[] {8, 9, 10},
            new int[] {com.selrevik.video.delightful.R.layout.include_small_vertical_image,
                com.selrevik.video.delightful.R.layout.include_small_vertical_image,
                com.selrevik.video.delightful.R.layout.include_small_vertical_image});
        // The row at slot 4 holds the other three includes, bound into slots 5, 6 and 7.
        sIncludes.setIncludes(4, 
            new String[] {"include_small_vertical_image", "include_small_vertical_image", "include_small_vertical_image"},
            new int[] {5, 6, 7},
            new int[] {com.selrevik.video.delightful.R.layout.include_small_vertical_image,
                com.selrevik.video.delightful.R.layout.include_small_vertical_image,
                com.selrevik.video.delightful.R.layout.include_small_vertical_image});
        // Id-mapped views fill slots 11 to 42; slots 0 to 4 are located through layout tags and
        // slots 5 to 10 are the includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.sv_content, 11);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.ll_download_layout, 12);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.ll_play_message, 13);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.ll_source_param, 14);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.ll_source, 15);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_source, 16);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.source_arrow, 17);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.ll_resolution, 18);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_resolution, 19);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.resolution_arrow, 20);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.ll_lang, 21);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_lang, 22);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.lang_arrow, 23);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_req_update, 24);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_play_list_title, 25);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.iv_sort, 26);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_sort_text, 27);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.choose_group, 28);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_update_tips, 29);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_more_play, 30);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_quick_locate, 31);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.rv_play_list, 32);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_desc_title, 33);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.expand_tv_desc, 34);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.expandable_text, 35);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.expand_collapse_tv, 36);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_maybe_like, 37);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_like_refresh, 38);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.tv_like_up, 39);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.refreshing_recommend, 40);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.group_maybe_like_all, 41);
        sViewsWithIds.put(com.selrevik.video.delightful.R.id.group_maybe_like_second_line, 42);
    }

    public FragmentIntroductionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentIntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed fields, one per case 0 to 6 in onFieldChange: the series
        // LiveData plus six include bindings.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (com.selrevik.video.view.ExpandableTextView) bindings[34]
            , (com.vanniktech.emoji.EmojiTextView) bindings[35]
            , (androidx.constraintlayout.widget.Group) bindings[41]
            , (androidx.constraintlayout.widget.Group) bindings[42]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (android.widget.ImageView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) bindings[5]
            , (com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) bindings[6]
            , (com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) bindings[7]
            , (com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) bindings[8]
            , (com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) bindings[9]
            , (com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) bindings[10]
            , (android.widget.ImageView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            );
        // Views found by layout tag (the two containers, the root and the two text views) get
        // their tags cleared once mapping is done.
        this.imageContainer.setTag(null);
        this.imageRow.setTag(null);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        // Registering each include as contained lets the parent treat that child binding as one of
        // its own observed fields.
        setContainedBinding(this.includeImage1);
        setContainedBinding(this.includeImage2);
        setContainedBinding(this.includeImage3);
        setContainedBinding(this.includeImage4);
        setContainedBinding(this.includeImage5);
        setContainedBinding(this.includeImage6);
        this.tvHot.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs last, after every field and include is set, because it also invalidates the
        // includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x100 (full invalidate), which falls inside the 0x181 mask
                // executeBindings checks, so the first pass always computes the hot text and
                // title.
                mDirtyFlags = 0x100L;
        }
        // Each include is invalidated too, so a full refresh of the parent also re-runs every
        // child's bindings.
        includeImage1.invalidateAll();
        includeImage2.invalidateAll();
        includeImage3.invalidateAll();
        includeImage4.invalidateAll();
        includeImage5.invalidateAll();
        includeImage6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The parent's own flags are checked first; after that, any include with pending work
            // makes the whole binding count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeImage1.hasPendingBindings()) {
            return true;
        }
        if (includeImage2.hasPendingBindings()) {
            return true;
        }
        if (includeImage3.hasPendingBindings()) {
            return true;
        }
        if (includeImage4.hasPendingBindings()) {
            return true;
        }
        if (includeImage5.hasPendingBindings()) {
            return true;
        }
        if (includeImage6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is the only variable accepted here, the same id setPlayerViewModel reports via
        // notifyPropertyChanged; any other id returns false.
        if (17 == variableId) {
            setPlayerViewModel((com.selrevik.video.viewmodel.PlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerViewModel(@Nullable com.selrevik.video.viewmodel.PlayerViewModel PlayerViewModel) {
        this.mPlayerViewModel = PlayerViewModel;
        synchronized(this) {
            // 0x80 marks the view model itself as replaced, which executeBindings treats like a
            // series change and uses to re-register the series observer.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to the six includes as well, since a binding's LiveData observers stay
        // inactive until it has a lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeImage1.setLifecycleOwner(lifecycleOwner);
        includeImage2.setLifecycleOwner(lifecycleOwner);
        includeImage3.setLifecycleOwner(lifecycleOwner);
        includeImage4.setLifecycleOwner(lifecycleOwner);
        includeImage5.setLifecycleOwner(lifecycleOwner);
        includeImage6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change from observed slot N to its handler; each handler sets one dirty
        // bit, and returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerViewModelLive((androidx.lifecycle.LiveData<?>) object, fieldId);
            case 1 :
                return onChangeIncludeNewUng((com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) object, fieldId);
            case 2 :
                return onChangeIncludeMayLike((com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) object, fieldId);
            case 3 :
                return onChangeIncludeMayLike2((com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) object, fieldId);
            case 4 :
                return onChangeIncludeMayLike3((com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) object, fieldId);
            case 5 :
                return onChangeIncludeMayLike4((com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) object, fieldId);
            case 6 :
                return onChangeIncludeMayLike5((com.selrevik.video.databinding.IncludeSmallVerticalImageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayerViewModelLive(androidx.lifecycle.LiveData<?> PlayerViewModelLive, int fieldId) {
        // fieldId 0 stands for a change of the whole observed object, here a new LiveData value;
        // other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNewUng(com.selrevik.video.databinding.IncludeSmallVerticalImageBinding IncludeNewUng, int fieldId) {
        // The include handlers treat only a whole-object change (fieldId 0) as relevant, each
        // marking its own bit from 0x2 up to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMayLike(com.selrevik.video.databinding.IncludeSmallVerticalImageBinding IncludeMayLike, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMayLike2(com.selrevik.video.databinding.IncludeSmallVerticalImageBinding IncludeMayLike2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMayLike3(com.selrevik.video.databinding.IncludeSmallVerticalImageBinding IncludeMayLike3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMayLike4(com.selrevik.video.databinding.IncludeSmallVerticalImageBinding IncludeMayLike4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMayLike5(com.selrevik.video.databinding.IncludeSmallVerticalImageBinding IncludeMayLike5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed inside one lock, so a change that arrives during this
            // pass sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String AndroidStringsStringPlaySeriesCurHotInt = null;
        androidx.lifecycle.LiveData<com.selrevik.video.bean.parcel.Series> playerVMPlaySeries = null;
        int playSeriesCurHot = 0;
        com.selrevik.video.bean.parcel.Series playSeriesValue = null;
        com.selrevik.video.viewmodel.PlayerViewModel playerViewModel = this.mPlayerViewModel;
        java.lang.String playSeriesShowTitle = null;

        // 0x181 joins series changed (0x1), view model replaced (0x80) and full invalidate
        // (0x100); for example, after setPlayerViewModel the flags hold 0x80, and 0x80 & 0x181 is
        // non-zero, so the texts are rebuilt.
        if ((dirtyFlags & 0x181L) != 0) {

                if (playerViewModel != null) {
                    // With a null view model the LiveData stays null, and the next call drops any
                    // observer left from an earlier model.
                    playerVMPlaySeries = playerViewModel.series;
                }
                // Attaches this binding's observer to the current series LiveData in slot 0,
                // replacing any earlier one, so later emissions come back as onFieldChange(0, ...,
                // 0) and set bit 0x1.
                updateLiveDataRegistration(0, playerVMPlaySeries);

                if (playerVMPlaySeries != null) {
                    // getValue can still be null before the first emission, and the defaults below
                    // cover that case.
                    playSeriesValue = playerVMPlaySeries.getValue();
                }

                // With no series value the hot count stays 0 and the title stays null, so the view
                // shows the play_hot text formatted with 0 and an empty title.
                if (playSeriesValue != null) {
                    playSeriesCurHot = playSeriesValue.getHot();
                    playSeriesShowTitle = playSeriesValue.getShowTitle();
                }
                // The hot count is put into the play_hot string resource as a format argument,
                // using the resources of the view that displays it.
                AndroidStringsStringPlaySeriesCurHotInt = tvHot.getResources().getString(com.selrevik.video.delightful.R.string.play_hot, playSeriesCurHot);
        }
        // Uses the same mask as the computation above, so the texts are only set in passes that
        // also rebuilt them.
        if ((dirtyFlags & 0x181L) != 0) {

            // TextViewBindingAdapter.setText leaves a view untouched when its text already
            // matches, so an unchanged series does not reset the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHot, AndroidStringsStringPlaySeriesCurHotInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, playSeriesShowTitle);
        }
        // Runs after the parent's own bindings and in every pass, whatever the flags; each child
        // decides from its own flags whether there is work to do.
        executeBindingsOn(includeImage1);
        executeBindingsOn(includeImage2);
        executeBindingsOn(includeImage3);
        executeBindingsOn(includeImage4);
        executeBindingsOn(includeImage5);
        executeBindingsOn(includeImage6);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerViewModel.series
        flag 1 (0x2L): includeNewUng
        flag 2 (0x4L): includeMayLike
        flag 3 (0x8L): includeMayLike2
        flag 4 (0x10L): includeMayLike3
        flag 5 (0x20L): includeMayLike4
        flag 6 (0x40L): includeMayLike5
        flag 7 (0x80L): playerViewModel
        flag 8 (0x100L): null
    flag mapping end*/
}

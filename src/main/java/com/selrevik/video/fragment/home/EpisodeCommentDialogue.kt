/*
 * Shows one comment's reply thread inside the comment sheet. The thread comment is fixed in
 * onViewCreated, from saved state or else the view model's reply target, and pagingData then asks
 * comments for the replies under that comment's id. The adapter gets no user or reply callbacks,
 * so its reply counts stay hidden. Sending first restores the thread as the reply target, and the
 * thread is kept in the instance state across recreation.
 */
package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.maxkeppeler.sheets.options.OptionsSheet
import com.selrevik.video.FSRefreshListSimpleFragment
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.databinding.FragmentCommentDetailBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.PlayerViewModel
import commentui.CommentOptionsSheetBuilder
import commentui.DialogueCommentLike
import kotlin.jvm.internal.Ref

/**
 * A comment's reply thread: the comment it opened on (the reply target then) and its replies, a page at a time, each
 * sent reply going to that comment. A long press on one's own reply offers to delete or edit it; close hides the sheet.
 */
class EpisodeCommentDialogue :
    FSRefreshListSimpleFragment<EpComment, CommentAdapter.Holder, CommentAdapter, FragmentCommentDetailBinding, CommentViewModel>(
        R.layout.fragment_comment_detail, FragmentCommentDetailBinding::bind, { fragment, _, _, _ -> fragment.activityViewModels() },
    ) {

    private val playerViewModel: PlayerViewModel by activityViewModels()
    // This is null only when neither the saved state nor the reply target held a comment; the list
    // then loads parentId 0, the episode's own comments.
    private var thread: EpComment? = null

    private val adapter by lazy {
        CommentAdapter(
            null, DialogueCommentLike(this), null,
            onLongClick = {
                if (it.isMine()) OptionsSheet().show(requireActivity(), CommentOptionsSheetBuilder(this, it, Ref.BooleanRef()))
            },
            onReplies = null,
        )
    }

    private fun episodeId() = playerViewModel.playingEpisode.value?.id ?: 0

    override fun pagingAdapter() = adapter

    override fun pagingData() = comments(viewModel, adapter, thread?.id ?: 0, ::episodeId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        thread = savedInstanceState?.getParcelable(KEY_THREAD) ?: viewModel.replyTarget.value
        // thread is assigned before super.onViewCreated runs, so anything the base class calls
        // from there already sees it.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initView(view: View) {
        binding.setComment(thread)
        binding.back.setOnClickListener { findNavController().navigateUp() }
        binding.close.setOnClickListener { (parentFragment as CommentDetailNavHostFragment).setSheetState(BottomSheetBehavior.STATE_HIDDEN) }
        toggleEmojiPanel(binding.toggleEmoji, binding.emojiInput)
        binding.inputSend.setOnClickListener {
            // Other pages can change the shared reply target in the meantime, so resetting it here
            // sends the reply to this thread.
            viewModel.replyTarget.value = thread
            sendInput(viewModel, binding.emojiInput, episodeId())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated page reopens the same thread rather than whatever the reply
        // target holds by then.
        outState.putParcelable(KEY_THREAD, thread)
    }

    private companion object {
        const val KEY_THREAD = "thread"
    }
}

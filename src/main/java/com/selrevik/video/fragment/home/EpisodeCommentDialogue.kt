package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.maxkeppeler.sheets.options.OptionsSheet
import com.selrevik.video.FSBaseFragment
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.databinding.FragmentCommentDetailBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.PlayerViewModel
import commentui.CommentOptionsSheetBuilder
import commentui.DialogueCommentLike
import kotlin.jvm.internal.Ref

/**
 * A comment's reply thread: the comment it opened on (the reply target then) and its replies, each sent reply
 * going to that comment. A long press on one's own reply offers to delete or edit it.
 */
class EpisodeCommentDialogue :
    FSBaseFragment<FragmentCommentDetailBinding>(R.layout.fragment_comment_detail, FragmentCommentDetailBinding::bind) {

    val viewModel: CommentViewModel by activityViewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private var thread: EpComment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("DEPRECATION")
        val thread = (savedInstanceState?.getParcelable(KEY_THREAD) ?: viewModel.replyTarget.value)
        this.thread = thread
        binding.setComment(thread)
        binding.back.setOnClickListener { findNavController().navigateUp() }
        val adapter = CommentAdapter(
            null, DialogueCommentLike(this), null,
            onLongClick = {
                if (it.isMine()) OptionsSheet().show(requireActivity(), CommentOptionsSheetBuilder(this, it, Ref.BooleanRef()))
            },
            onReplies = null,
        )
        val episodeId = { playerViewModel.playingEpisode.value?.id ?: 0 }
        showComments(viewModel, binding.recyclerView, binding.refreshLayout, binding.loadingView, adapter, thread?.id ?: 0, episodeId)()
        toggleEmojiPanel(binding.toggleEmoji, binding.emojiInput)
        binding.inputSend.setOnClickListener {
            viewModel.replyTarget.value = thread
            sendInput(viewModel, binding.emojiInput, episodeId())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_THREAD, thread)
    }

    private companion object {
        const val KEY_THREAD = "thread"
    }
}

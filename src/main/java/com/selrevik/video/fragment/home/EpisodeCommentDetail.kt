package com.selrevik.video.fragment.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.selrevik.video.FSBaseFragment
import com.selrevik.video.databinding.FragmentCommentBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.PlayerViewModel
import commentui.CommentRemoveAction
import commentui.CommentReplyClick
import commentui.DetailCommentLike
import commentui.ProfileUserClick

/**
 * The comment sheet's first page: the playing episode's comments. A tap on a comment replies to it, on its author
 * opens the user, on its replies opens the thread; a long press removes one's own.
 */
class EpisodeCommentDetail : FSBaseFragment<FragmentCommentBinding>(R.layout.fragment_comment, FragmentCommentBinding::bind) {

    val viewModel: CommentViewModel by activityViewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()

    private fun episodeId() = playerViewModel.playingEpisode.value?.id ?: 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val remove = CommentRemoveAction(this)
        val adapter = CommentAdapter(
            ProfileUserClick(this), DetailCommentLike(this), CommentReplyClick(this),
            onLongClick = { if (it.isMine()) remove(it) },
            onReplies = {
                viewModel.replyTarget.value = it
                viewModel.openDialogue.tryEmit(it)
            },
        )
        val load = showComments(viewModel, binding.recyclerView, binding.refreshLayout, binding.loadingView, adapter, 0, ::episodeId)
        playerViewModel.playingEpisode.observe(viewLifecycleOwner) { load() }
        toggleEmojiPanel(binding.toggleEmoji, binding.emojiInput)
        binding.inputSend.setOnClickListener { sendInput(viewModel, binding.emojiInput, episodeId()) }
    }
}

package com.selrevik.video.fragment.home

import android.view.View
import androidx.fragment.app.activityViewModels
import com.selrevik.video.FSRefreshListSimpleFragment
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.databinding.FragmentCommentBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.PlayerViewModel
import commentui.CommentRemoveAction
import commentui.CommentReplyClick
import commentui.DetailCommentLike
import commentui.ProfileUserClick

/**
 * The comment sheet's first page: the playing episode's comments, a page at a time. A tap on a comment replies to it,
 * on its author opens the user, on its replies opens the thread; a long press removes one's own.
 */
class EpisodeCommentDetail :
    FSRefreshListSimpleFragment<EpComment, CommentAdapter.Holder, CommentAdapter, FragmentCommentBinding, CommentViewModel>(
        R.layout.fragment_comment, FragmentCommentBinding::bind, { fragment, _, _, _ -> fragment.activityViewModels() },
    ) {

    private val playerViewModel: PlayerViewModel by activityViewModels()
    /** The episode whose comments were loaded last. */
    private var listedEpisode = 0

    private val adapter by lazy {
        val remove = CommentRemoveAction(this)
        CommentAdapter(
            ProfileUserClick(this), DetailCommentLike(this), CommentReplyClick(this),
            onLongClick = { if (it.isMine()) remove(it) },
            onReplies = {
                viewModel.replyTarget.value = it
                viewModel.openDialogue.tryEmit(it)
            },
        )
    }

    private fun episodeId() = playerViewModel.playingEpisode.value?.id ?: 0

    override fun pagingAdapter() = adapter

    override fun pagingData() = comments(viewModel, adapter, 0) { episodeId().also { listedEpisode = it } }

    override fun initView(view: View) {
        playerViewModel.playingEpisode.observe(viewLifecycleOwner) { if (episodeId() != listedEpisode) adapter.refresh() }
        toggleEmojiPanel(binding.toggleEmoji, binding.emojiInput)
        binding.inputSend.setOnClickListener { sendInput(viewModel, binding.emojiInput, episodeId()) }
    }
}

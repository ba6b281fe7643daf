package com.selrevik.video.fragment.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import account.UserManager
import app.util.IndexedConsumer
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.bean.parcel.User
import com.selrevik.video.delightful.R
import com.selrevik.video.viewmodel.CommentViewModel
import com.vanniktech.emoji.EmojiPopup
import common.ToastUtil
import kotlinx.coroutines.launch
import network.ServiceHolder

/** The rows of a comment list (item_episode_comment): author, text, likes and replies, each calling back on a tap. */
class CommentAdapter(
    private val onUser: ((User) -> Boolean)?,
    private val onLike: (EpComment) -> Boolean,
    private val onClick: IndexedConsumer<Any>?,
    private val onLongClick: (EpComment) -> Unit,
    private val onReplies: ((EpComment) -> Unit)?,
) : RecyclerView.Adapter<CommentAdapter.Holder>() {

    val items = mutableListOf<EpComment>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val user: TextView = view.findViewById(R.id.tv_user)
        val message: TextView = view.findViewById(R.id.tv_message)
        val like: TextView = view.findViewById(R.id.tv_like)
        val reply: TextView = view.findViewById(R.id.tv_reply)
    }

    fun submit(list: List<EpComment>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** A change made through the view model: the comment replaced, dropped once deleted, or a new one of [parentId] put first. */
    fun update(id: Int, comment: EpComment?, parentId: Int) {
        val index = items.indexOfFirst { it.id == id }
        if (comment == null) {
            if (index >= 0) items.removeAt(index).also { notifyItemRemoved(index) }
        } else if (index >= 0) {
            items[index] = comment
            notifyItemChanged(index)
        } else if (comment.parentId == parentId) {
            items.add(0, comment)
            notifyItemInserted(0)
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode_comment, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val comment = items[position]
        val context = holder.itemView.context
        holder.user.text = comment.user?.nickname
        holder.message.text = comment.message
        holder.like.text = context.getString(
            if (comment.like == 1) R.string.comment_liked_count else R.string.comment_like_count, comment.likeCount
        )
        holder.like.setTextColor(context.getColor(if (comment.like == 1) R.color.comment_liked else R.color.textSecond))
        holder.reply.text = context.getString(R.string.comment_reply_count, comment.sonCount)
        holder.reply.isVisible = onReplies != null
        holder.user.setOnClickListener { comment.user?.let { onUser?.invoke(it) } }
        holder.like.setOnClickListener { onLike(comment) }
        holder.message.setOnClickListener { onClick?.accept(comment, holder.bindingAdapterPosition) }
        holder.message.setOnLongClickListener { onLongClick(comment); true }
        holder.reply.setOnClickListener { onReplies?.invoke(comment) }
    }
}

internal fun EpComment.isMine() = user != null && user.userId == UserManager.currentUser()?.userId

/**
 * Shows the comments under [parentId] (0: the episode's own) of the episode [episodeId] gives, loaded again on a
 * pull, and keeps them current with the changes made through [viewModel].
 */
internal fun Fragment.showComments(
    viewModel: CommentViewModel, list: RecyclerView, refresh: SwipeRefreshLayout, loading: View,
    adapter: CommentAdapter, parentId: Int, episodeId: () -> Int,
): () -> Unit {
    list.layoutManager = LinearLayoutManager(requireContext())
    list.adapter = adapter
    val load = {
        viewLifecycleOwner.lifecycleScope.launch {
            val answer = runCatching { ServiceHolder.commentApi.comments(episodeId(), parentId, 1) }
            answer.getOrNull()?.entity?.let { adapter.submit(it) }
                ?: ToastUtil.show(answer.exceptionOrNull()?.message ?: answer.getOrNull()?.msg.orEmpty())
            refresh.isRefreshing = false
            loading.isVisible = false
        }
        Unit
    }
    refresh.setOnRefreshListener(load)
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.commentUpdates.collect { (id, comment) -> adapter.update(id, comment, parentId) }
        }
    }
    return load
}

/** Sends the input's text (logged in only) as CommentViewModel.sendComment places it; the input empties once stored. */
internal fun Fragment.sendInput(viewModel: CommentViewModel, input: EditText, episodeId: Int) {
    val text = input.text?.toString()?.trim().orEmpty()
    if (text.isEmpty() || (activity as? MainActivity)?.ensureLoggedIn() == false) return
    viewLifecycleOwner.lifecycleScope.launch {
        if (viewModel.sendComment(episodeId, text) != null) input.setText("")
    }
}

/** The input bar's emoji button shows and hides the emoji panel for [input]; the panel closes with the page. */
internal fun Fragment.toggleEmojiPanel(toggle: View, input: EditText) {
    val panel = EmojiPopup.Builder.fromRootView(requireView()).build(input)
    toggle.setOnClickListener { panel.toggle() }
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) panel.dismiss()
    })
}

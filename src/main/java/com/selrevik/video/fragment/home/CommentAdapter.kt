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
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertHeaderItem
import androidx.paging.map
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import account.UserManager
import app.util.IndexedConsumer
import com.selrevik.video.activity.MainActivity
import com.selrevik.video.bean.parcel.EpComment
import com.selrevik.video.bean.parcel.User
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.BasePagingAdapter
import com.selrevik.video.view.adapter.ServerPagingSource
import com.selrevik.video.viewmodel.CommentViewModel
import com.vanniktech.emoji.EmojiPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import network.ServiceHolder

/**
 * The rows of a comment list (item_episode_comment), a page at a time: author, text, likes and replies, each calling
 * back on a tap.
 */
class CommentAdapter(
    private val onUser: ((User) -> Boolean)?,
    private val onLike: (EpComment) -> Boolean,
    private val onClick: IndexedConsumer<Any>?,
    private val onLongClick: (EpComment) -> Unit,
    private val onReplies: ((EpComment) -> Unit)?,
) : BasePagingAdapter<EpComment, CommentAdapter.Holder>(object : DiffUtil.ItemCallback<EpComment>() {
    override fun areItemsTheSame(oldItem: EpComment, newItem: EpComment) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: EpComment, newItem: EpComment) = oldItem == newItem
}) {

    /** The changes made through the view model since the list was loaded: comments by id (null once deleted). */
    private val changed = mutableMapOf<Int, EpComment?>()
    /** The ids of the new comments among them, the newest last. */
    private val added = mutableListOf<Int>()
    private val changes = MutableStateFlow(0)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val user: TextView = view.findViewById(R.id.tv_user)
        val message: TextView = view.findViewById(R.id.tv_message)
        val like: TextView = view.findViewById(R.id.tv_like)
        val reply: TextView = view.findViewById(R.id.tv_reply)
    }

    /** A change made through the view model: the comment replaced, dropped once deleted, or a new one of [parentId] put first. */
    fun update(id: Int, comment: EpComment?, parentId: Int) {
        if (comment != null && comment.parentId == parentId && snapshot().none { it?.id == id }) added += id
        changed[id] = comment
        changes.value++
    }

    /** [pages] (a new load forgets the changes, which it holds) with the changes made since they were loaded. */
    fun withChanges(pages: Pager<Int, EpComment>, scope: CoroutineScope): Flow<PagingData<EpComment>> =
        pages.flow.onEach { changed.clear(); added.clear() }.cachedIn(scope).combine(changes) { data, _ ->
            val changed = changed.toMap()
            val added = added.toList()
            val kept = data.filter { it.id !in added && (it.id !in changed || changed[it.id] != null) }
            added.fold(kept) { list, id -> changed[id]?.let { list.insertHeaderItem(item = it) } ?: list }.map { changed[it.id] ?: it }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_episode_comment, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val comment = getItem(position) ?: return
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
 * The comments under [parentId] (0: the episode's own) of the episode [episodeId] gives at each load, a page at a
 * time, kept current with the changes made through [viewModel].
 */
internal fun Fragment.comments(
    viewModel: CommentViewModel, adapter: CommentAdapter, parentId: Int, episodeId: () -> Int,
): Flow<PagingData<EpComment>> {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.commentUpdates.collect { (id, comment) -> adapter.update(id, comment, parentId) }
        }
    }
    val pages = Pager(ServerPagingSource.config) {
        val episode = episodeId()
        ServerPagingSource { ServiceHolder.commentApi.comments(episode, parentId, it) }
    }
    return adapter.withChanges(pages, viewLifecycleOwner.lifecycleScope)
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

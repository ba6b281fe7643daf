package com.selrevik.video.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A list of one line of text a row; a tap on a row hands its item to [onClick]. */
class TextRowAdapter<T : Any>(private val text: (T) -> CharSequence, private val onClick: (T) -> Unit) :
    BaseListAdapter<T, TextRowAdapter.Holder>(sameItems()) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text) {
        fun <T : Any> bind(item: T, text: (T) -> CharSequence, onClick: (T) -> Unit) {
            this.text.text = text(item)
            this.text.setOnClickListener { onClick(item) }
        }

        companion object {
            fun create(parent: ViewGroup) = Holder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder.create(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position), text, onClick)

    companion object {
        fun <T : Any> sameItems() = object : DiffUtil.ItemCallback<T>() {
            override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
        }
    }
}

/** [TextRowAdapter]'s rows, a page at a time. */
class TextRowPagingAdapter<T : Any>(private val text: (T) -> CharSequence, private val onClick: (T) -> Unit) :
    BasePagingAdapter<T, TextRowAdapter.Holder>(TextRowAdapter.sameItems()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextRowAdapter.Holder.create(parent)

    override fun onBindViewHolder(holder: TextRowAdapter.Holder, position: Int) {
        getItem(position)?.let { holder.bind(it, text, onClick) }
    }
}

package com.selrevik.video.view.adapter

import android.annotation.SuppressLint
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.databinding.ItemDownloadPathBinding
import com.selrevik.video.delightful.R
import common.SharedPrefsHolder
import java.io.File

/** The download locations; the checked one is the stored choice (the first while none is stored), a tap stores another. */
class DownloadPathAdapter : RecyclerView.Adapter<DownloadPathAdapter.Holder>() {

    class PathItem(val label: String, val dir: File) {
        val freeBytes: Long get() = dir.usableSpace
    }

    class Holder(val binding: ItemDownloadPathBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<PathItem> = emptyList()
        private set

    /** The path of the chosen location. */
    var chosen: String? = null
        private set

    @SuppressLint("NotifyDataSetChanged")
    fun submit(list: List<PathItem>) {
        items = list
        chosen = SharedPrefsHolder.prefs.getString(KEY_DOWNLOAD_PATH, null)?.takeIf { path -> list.any { it.dir.path == path } }
            ?: list.firstOrNull()?.dir?.path
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_download_path, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val view = holder.binding.root as CheckedTextView
        view.text = view.context.getString(
            R.string.download_path_item, item.label, Formatter.formatFileSize(view.context, item.freeBytes), item.dir.path
        )
        view.isChecked = item.dir.path == chosen
        view.setOnClickListener {
            chosen = item.dir.path
            SharedPrefsHolder.prefs.edit().putString(KEY_DOWNLOAD_PATH, chosen).apply()
            notifyItemRangeChanged(0, items.size)
        }
    }

    companion object {
        const val KEY_DOWNLOAD_PATH = "download_path"
    }
}

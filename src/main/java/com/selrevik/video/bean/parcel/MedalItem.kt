/*
 * Supplies the DiffUtil callback that adapters showing medal levels can use to match old and new
 * rows.
 */
package com.selrevik.video.bean.parcel

import androidx.recyclerview.widget.DiffUtil

/** One level of a medal. */
data class MedalItem(
    val level: Int = 0,
    val icon: String? = null,
    val grayIcon: String? = null,
    val requirement: String? = null,
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<MedalItem>() {
            // Rows match by level alone, so a level-3 item replaced by another level-3 item with a
            // new icon is updated in place.
            override fun areItemsTheSame(oldItem: MedalItem, newItem: MedalItem) = oldItem.level == newItem.level
            override fun areContentsTheSame(oldItem: MedalItem, newItem: MedalItem) = oldItem == newItem
        }
    }
}

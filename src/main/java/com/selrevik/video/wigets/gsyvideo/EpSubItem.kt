/*
 * An episode cell of the expandable chooser. EpHeaderItem.addSubItem sets its header, and the
 * adapter inflates recycler_episode_item, wraps the view in ViewHolder and binds the episode's
 * display name into it.
 */
package com.selrevik.video.wigets.gsyvideo

import android.view.View
import android.widget.TextView
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.delightful.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/** One episode cell of the chooser; [isCurrent] is asked at each bind, so the highlight follows the selection. */
class EpSubItem(val episode: Episode, private val isCurrent: (Episode) -> Boolean) :
    AbstractSectionableItem<EpSubItem.ViewHolder, EpHeaderItem>(null) {

    /**
     * Two cells are equal when their episodes are equal, so a rebuilt cell for the same episode
     * counts as the same item; hashCode follows the same rule.
     */
    override fun equals(other: Any?) = other is EpSubItem && other.episode == episode

    override fun hashCode() = episode.hashCode()

    override fun getLayoutRes() = R.layout.recycler_episode_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        holder.name.text = episode.displayName
        // The selected state is worked out only when the cell is bound, so a new current episode
        // shows once the adapter rebinds this cell.
        holder.name.isSelected = isCurrent(episode)
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter) {
        /**
         * The inflated root is cast to a TextView, so any other root view makes this cast throw.
         */
        val name = view as TextView
    }
}

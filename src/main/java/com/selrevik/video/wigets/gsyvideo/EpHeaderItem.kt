package com.selrevik.video.wigets.gsyvideo

import android.view.View
import android.widget.TextView
import com.selrevik.video.delightful.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.ExpandableViewHolder

/** One page of the episode chooser: its range title over the page's episodes, collapsed until tapped. */
class EpHeaderItem(private val page: Int) : AbstractExpandableHeaderItem<EpHeaderItem.ViewHolder, EpSubItem>() {
    private var title = ""

    init {
        // The base class starts a header expanded; pages start collapsed and open on a tap.
        isExpanded = false
    }

    fun setTitle(title: String) {
        this.title = title
    }

    override fun addSubItem(subItem: EpSubItem): EpHeaderItem {
        subItem.header = this
        super.addSubItem(subItem)
        return this
    }

    override fun equals(other: Any?) = other is EpHeaderItem && other.page == page

    override fun hashCode() = page

    override fun getLayoutRes() = R.layout.recycler_expandable_header_item

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = ViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        holder.title.text = title
    }

    class ViewHolder(view: View, adapter: FlexibleAdapter<*>) : ExpandableViewHolder(view, adapter, true) {
        // The sticky-header holder wraps the inflated view, so the title is kept from before the wrap.
        val title = view as TextView
    }
}

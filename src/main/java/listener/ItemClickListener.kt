package listener

import android.view.View
import com.selrevik.video.bean.parcel.MedalItem
import com.selrevik.video.view.dialog.MedalDialog
import images.loadUrl

/** Selects a level in the medal dialog: shows its icon and requirement and moves the cell highlight to it. */
class ItemClickListener(private val item: MedalItem, private val dialog: MedalDialog, private val position: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val old = dialog.selectedIndex
        dialog.selectedIndex = position
        item.icon?.let { dialog.binding.ivMedal.loadUrl(it, width = 960, height = 540, maxSize = 960f) }
        dialog.binding.tvMedalRequirement.text = item.requirement
        dialog.adapter.notifyItemChanged(old)
        dialog.adapter.notifyItemChanged(position)
    }
}

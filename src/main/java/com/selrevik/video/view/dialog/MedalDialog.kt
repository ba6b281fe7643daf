/*
 * Shows one medal in a bottom sheet for a given user: a banner image, the medal's name and
 * description, the icon and requirement of the current level, and a six-column grid of every
 * level. onCreate fills the views from the Medal; MedalAdapter then draws each level from the same
 * Medal and from selectedIndex. The wear button's look is derived from medal.adorn and
 * medal.curLevel. Toggling goes through ProfileViewModel.toggleMedal, and its callback flips adorn
 * locally and redraws the button.
 */
package com.selrevik.video.view.dialog

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.UserManager
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selrevik.video.bean.parcel.Medal
import com.selrevik.video.bean.parcel.MedalItem
import com.selrevik.video.databinding.DialogMedalBinding
import com.selrevik.video.databinding.ItemMedalSmallBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.view.adapter.BaseListAdapter
import com.selrevik.video.viewmodel.home.ProfileViewModel
import app.util.AppUtils
import images.loadUri
import images.loadUrl
import listener.ItemClickListener
import systembar.NavigationBarUtils
import systembar.StatusBarUtils
import utils.setVisibleOrHidden as show

class MedalDialog(
    context: Context,
    private val userId: Int,
    val medal: Medal,
    private val viewModel: ProfileViewModel
) : BottomSheetDialog(context) {

    internal val binding: DialogMedalBinding by lazy { DialogMedalBinding.inflate(layoutInflater) }

    /**
     * Position in medal.medalDefines of the definition whose level equals curLevel; it stays 0
     * when none matches, and the adapter highlights this position.
     */
    var selectedIndex = 0

    internal val adapter: MedalAdapter = MedalAdapter(MedalItem.diffCallback)

    private lateinit var gridLayoutManager: GridLayoutManager

    // Screen height minus a 16:9 area of the shorter side and the system bars
    private val dialogHeight =
        AppUtils.getScreenHeight() - (AppUtils.getScreenWidth().coerceAtMost(AppUtils.getScreenHeight()) * 9 / 16) - StatusBarUtils.getStatusBarHeight(context) - NavigationBarUtils.getNavigationBarHeight(context)

    /**
     * Looks up the sheet container as the parent of binding.root, so it only works after
     * setContentView has attached the layout in onCreate.
     */
    private val sheetBehavior by lazy { BottomSheetBehavior.from(binding.root.parent as View) }

    /**
     * The button is shown only for an earned medal (curLevel > 0) on the signed-in user's own
     * profile. The remove style applies when adorn is 1 and the medal is earned; otherwise the
     * wear style applies.
     */
    private fun updateWearButton() {
        binding.tvMedalWear.show(medal.curLevel > 0 && UserManager.currentUser()?.userId == userId)
        binding.tvMedalWear.text = if (medal.adorn == 1 && medal.curLevel > 0) {
            context.getString(R.string.remove_medal)
        } else {
            context.getString(R.string.wear_medal)
        }
        binding.tvMedalWear.background = if (medal.adorn == 1 && medal.curLevel > 0) {
            context.resources.getDrawable(R.drawable.bg_remove_medal)
        } else {
            context.resources.getDrawable(R.drawable.bg_wear_medal)
        }
        binding.tvMedalWear.setTextColor(
            if (medal.adorn == 1 && medal.curLevel > 0) {
                context.resources.getColor(R.color.colorAccent)
            } else {
                context.resources.getColor(tv.danmaku.ijk.media.exo2.R.color.white)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Fixes the sheet container's height to dialogHeight; this must run after setContentView,
        // or the container is not yet present.
        findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.apply {
            height = dialogHeight
        }
        // With collapsing skipped, dragging the sheet down hides it instead of stopping at a peek
        // height.
        sheetBehavior.skipCollapsed = true
        binding.close.setOnClickListener {
            dismiss()
        }
        // Builds a "res" Uri whose path is the drawable's resource id, so the banner loads through
        // the same image loader as remote URLs.
        val uri = Uri.Builder().scheme("res").path(R.drawable.bg_medal_dialog.toString()).build()
        binding.bgMedal.loadUri(uri, 960, 540, 960f, scaleMode = 1, priority = 2)
        // Only the top two corners are rounded, at 15dp; the bottom radii are 0.
        val topLeftRadius = NavigationBarUtils.dpToPx(15).toFloat()
        val topRightRadius = NavigationBarUtils.dpToPx(15).toFloat()
        val roundingParams = RoundingParams()
        roundingParams.setCornersRadii(topLeftRadius, topRightRadius, 0f, 0f)
        val hierarchyBuilder = GenericDraweeHierarchyBuilder(binding.bgMedal.context.resources)
        hierarchyBuilder.setRoundingParams(roundingParams)
        binding.bgMedal.setHierarchy(hierarchyBuilder.build())
        // The status text is shown only while no level has been earned.
        binding.tvMedalStatus.show(medal.curLevel == 0)
        // Six columns with every cell spanning one, so each row holds six levels.
        gridLayoutManager = GridLayoutManager(context, 6).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = 1
            }
        }
        binding.recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = this@MedalDialog.adapter
            // A null medalDefines leaves the grid empty.
            medal.medalDefines?.let {
                this@MedalDialog.adapter.submitList(it)
            }
        }

        // The level grid is hidden for medals of type 1.
        binding.recyclerView.show(medal.type != 1)
        var done = false
        // Example: with levels 1, 2, 3 and curLevel 2, the second definition supplies the icon and
        // requirement, and selectedIndex becomes 1.
        medal.medalDefines?.firstOrNull { it.level == medal.curLevel }?.let {
            it.icon?.let { icon -> binding.ivMedal.loadUrl(icon, width = 960, height = 540, maxSize = 960f) }
            it.requirement?.let { requirement -> binding.tvMedalRequirement.text = requirement }
            selectedIndex = medal.medalDefines?.indexOf(it) ?: 0
            done = true
        }

        // No level matched (for example, curLevel 0 when levels start at 1), so the first
        // definition is shown and selectedIndex stays 0.
        if (!done) {
            medal.medalDefines?.firstOrNull()?.let {
                it.icon?.let { icon -> binding.ivMedal.loadUrl(icon, width = 960, height = 540, maxSize = 960f) }
                it.requirement?.let { requirement -> binding.tvMedalRequirement.text = requirement }
            }
        }

        medal.name?.let { binding.tvMedalName.text = it }
        // A null attention hides the description entirely rather than leaving an empty line.
        medal.attention?.let {
            binding.tvMedalDesc.visibility = View.VISIBLE
            binding.tvMedalDesc.text = it
        } ?: run {
            binding.tvMedalDesc.visibility = View.GONE
        }
        updateWearButton()
        binding.tvMedalWear.setOnClickListener {
            // adorn is flipped only inside the view model's callback, so the button changes only
            // once toggleMedal invokes it.
            viewModel.toggleMedal(medal) {
                medal.adorn = if (medal.adorn == 1) 0 else 1
                updateWearButton()
            }
        }
    }

    /**
     * Being an inner class lets binding read the dialog's medal and selectedIndex directly.
     */
    inner class MedalAdapter(diffCallback: DiffUtil.ItemCallback<MedalItem>) :
        BaseListAdapter<MedalItem, MedalItemView>(diffCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedalItemView {
            return MedalItemView(
                ItemMedalSmallBinding.inflate(
                    layoutInflater
                )
            )
        }

        override fun onBindViewHolder(holder: MedalItemView, position: Int) {
            val item = getItem(position)
            // Only the cell at selectedIndex shows the highlight background.
            holder.binding.icBackground.show(selectedIndex == position, false)
            // A level counts as earned when curLevel is at least its level. With curLevel 2,
            // levels 1 and 2 get the colour icon and level 3 gets grayIcon.
            if (medal.curLevel >= item.level) {
                item.icon?.let { icon -> holder.binding.icImage.loadUrl(icon, width = 960, height = 540, maxSize = 960f) }
            } else {
                item.grayIcon?.let { icon -> holder.binding.icImage.loadUrl(icon, width = 960, height = 540, maxSize = 960f) }
            }
            holder.binding.tvLevel.text = "Lv.${item.level}"
            // The listener receives the item, this dialog and the bound position.
            holder.binding.root.setOnClickListener(ItemClickListener(item, this@MedalDialog, position))
        }
    }

    inner class MedalItemView(val binding: ItemMedalSmallBinding) : RecyclerView.ViewHolder(binding.root)
}

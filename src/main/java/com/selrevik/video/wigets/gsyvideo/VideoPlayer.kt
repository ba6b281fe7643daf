/*
 * Extends CommonVideoPlayer with a layout chosen by the fullscreen flag, lookups for the top-bar
 * buttons, a paged episode chooser and a non-Wi-Fi confirmation dialog. showChooseEpisodes stores
 * the listener, the current episode and a copy of the episodes, finds the chooser list inside the
 * full-window player and then calls initializeRecyclerView. initializeRecyclerView groups the
 * episodes into expandable sections of SELECT_PAGE_SIZE and computes the grid column count that
 * the span lookup reads later. A tap on an episode cell updates mCurrent, rebinds every row,
 * notifies the listener and scrolls. The episode sub-items compare themselves against mCurrent
 * when asked, so the current episode must be set before the list is bound.
 */
package com.selrevik.video.wigets.gsyvideo

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import app.util.AppUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.delightful.R
import com.selrevik.video.player.CommonVideoPlayer
import com.selrevik.video.view.FSTopBar
import com.selrevik.video.view.dialog.ConfirmDialog
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration
import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager
import eu.davidea.flexibleadapter.items.IExpandable
import systembar.NavigationBarUtils
import eu.davidea.flexibleadapter.utils.Log
import config.CastDeviceStore

class VideoPlayer : CommonVideoPlayer, FlexibleAdapter.OnItemClickListener {
    /**
     * Measures the current episode's name at 16sp. It is created anew on each
     * initializeRecyclerView call.
     */
    private lateinit var mMeasureText: TextPaint

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Holds this player's own copy of the episode list, refilled by each showChooseEpisodes call.
     * Sections slice it by index.
     */
    private val mEpisodes: MutableList<Episode> = ArrayList()
    /**
     * Sub-items compare against this value through isCurrentEpisode, which requires it to be
     * non-null once rows are bound.
     */
    private var mCurrent: Episode? = null
    private var mEpisodeListener: OnChooseEpisodeListener? = null

    private var mChooseRecyclerView: RecyclerView? = null
    /**
     * Set in initializeRecyclerView and kept between 1 and 4. The span lookup reads it on every
     * call, so it must be computed before the layout manager is used.
     */
    private var mColumnCount = 0

    override fun getLayoutId(): Int =
        if (mIfCurrentIsFullscreen) R.layout.view_video_land else R.layout.view_video_normal

    /**
     * Each of these getters runs findViewById on every access, so it follows whichever layout is
     * inflated.
     */
    val topBar: FSTopBar
        get() = findViewById(R.id.layout_top)

    val starButton: ImageView
        get() = findViewById(R.id.iv_star)

    val shareButton: ImageView
        get() = findViewById(R.id.iv_share)

    val tvCast: ImageView
        get() = findViewById(R.id.iv_tv_cast)

    /**
     * Builds one section header holding up to SELECT_PAGE_SIZE episodes. With 120 episodes, page 1
     * takes indices 50..99 and is titled "51  -  100", and page 2 takes 100..119 and is titled
     * "101  -  120".
     */
    fun newExpandableSectionItem(page: Int): EpHeaderItem {
        val expandable = EpHeaderItem(page)
        val start = page * SELECT_PAGE_SIZE
        var i = start
        while (i < mEpisodes.size && i < start + SELECT_PAGE_SIZE) {
            val ep = mEpisodes[i]
            // The lambda reads mCurrent each time it is called, so a later change to mCurrent
            // followed by a rebind is reflected without rebuilding the items.
            expandable.addSubItem(EpSubItem(ep) { episode -> isCurrentEpisode(this, episode) })
            i += 1
        }
        val count = i - start
        expandable.setTitle("${start + 1}  -  ${start + count}")
        return expandable
    }

    private fun createExpandableSectionsDatabase(): List<EpHeaderItem> {
        // Ceiling division: 120 episodes give 3 sections, 100 give 2, and an empty list gives
        // none.
        val databaseCount = if (mEpisodes.size % SELECT_PAGE_SIZE == 0) {
            mEpisodes.size / SELECT_PAGE_SIZE
        } else {
            mEpisodes.size / SELECT_PAGE_SIZE + 1
        }
        val dataset: MutableList<EpHeaderItem> = ArrayList()
        for (i in 0 until databaseCount) {
            dataset.add(newExpandableSectionItem(i))
        }
        return dataset
    }

    @Suppress("unchecked_cast")
    private fun initializeRecyclerView() {
        mMeasureText = TextPaint()
        mMeasureText.textSize = NavigationBarUtils.spToPx(context, 16).toFloat()
        // Requires a non-null current episode. Its name width sets how many cells fit across the
        // grid.
        val textWidth = mMeasureText.measureText(mCurrent!!.displayName)
        // Divides two fifths of the screen width by the text width plus 15dp. For a width of 1080,
        // 2/5 gives 432, and with a 60px name plus 45px padding, 432 / 105 = 4.11, which truncates
        // to 4.
        mColumnCount = (AppUtils.getScreenWidth() * 2 / 5 / (textWidth + NavigationBarUtils.dpToPx(15))).toInt()
        if (mColumnCount < 1) mColumnCount = 1
        if (mColumnCount > 4) mColumnCount = 4

        // Sets the library-wide log tag, not one for this adapter alone.
        Log.customTag = "ExpandableSectionAdapter"

        val mAdapter = FlexibleAdapter(
            createExpandableSectionsDatabase(), this, true
        )

        mAdapter.addListener(this)
        // Lets several sections stay open at the same time, and scrolls to a section when it
        // opens.
        mAdapter.setAutoCollapseOnExpand(false)
        mAdapter.setAutoScrollOnExpand(true)
        mAdapter.setAnimateToLimit(Int.MAX_VALUE)
        mAdapter.setNotifyMoveOfFilteredItems(true)
        mAdapter.setAnimationOnReverseScrolling(true)

        // The grid depends on mColumnCount computed above, so this assignment has to come after
        // that computation.
        mChooseRecyclerView!!.layoutManager = createNewGridLayoutManager()
        mChooseRecyclerView!!.adapter = mAdapter
        mChooseRecyclerView!!.setHasFixedSize(true)
        mChooseRecyclerView!!.itemAnimator = DefaultItemAnimator()

        // Section headers get -1dp offsets on every side, other items a 4dp offset
        val decoration = FlexibleItemDecoration(context)
        decoration.addItemViewType(
            R.layout.recycler_expandable_header_item,
            -1, -1, -1, -1
        )
        // Items not registered above get a 4dp offset.
        decoration.withOffset(4)
        // The full-window player keeps its list between openings, so the list takes it only once.
        if (mChooseRecyclerView!!.itemDecorationCount == 0) {
            mChooseRecyclerView!!.addItemDecoration(decoration)
        }

        mAdapter.setLongPressDragEnabled(false)
        mAdapter.setHandleDragEnabled(false)
        mAdapter.setStickyHeaders(true)

        // Sections open automatically only when every episode fits in one section. The post defers
        // the expansion until the list has processed the new adapter. Longer lists stay collapsed
        // until a header is tapped.
        if (mEpisodes.size <= SELECT_PAGE_SIZE) {
            mChooseRecyclerView!!.post { expandCollapsedSections(mAdapter) }
        }
    }

    fun createNewGridLayoutManager(): GridLayoutManager {
        val layoutManager = SmoothScrollGridLayoutManager(activityContext, mColumnCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Section headers fill a whole row of mColumnCount cells, and each episode takes one
            // cell. The lookup reads the list's current adapter on every call.
            override fun getSpanSize(position: Int): Int {
                if (mChooseRecyclerView!!.adapter!!.getItemViewType(position)
                    != R.layout.recycler_expandable_header_item
                ) {
                    return 1
                }
                return mColumnCount
            }
        }
        return layoutManager
    }

    /**
     * Handles taps on episode cells only. Header taps and a missing adapter fall through and
     * return false.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val adapter = mChooseRecyclerView!!.adapter as FlexibleAdapter<*>? ?: return false
        val item = adapter.getItem(position)
        if (item is EpSubItem) {
            val ep = item.episode
            mCurrent = ep
            // Rebinds every row so each sub-item checks against the new mCurrent.
            adapter.notifyDataSetChanged()
            // Requires that a non-null listener was passed to showChooseEpisodes.
            mEpisodeListener!!.onChoose(ep)
            val positionInHeader = if (adapter.areHeadersSticky()) 1 else 0
            // Steps one position back when headers are sticky, and never goes below 0.
            val toScrollPosition = maxOf(0, position - positionInHeader)
            mChooseRecyclerView?.smoothScrollToPosition(toScrollPosition)
        }
        return false
    }

    /**
     * Stores the episode at any time. The list is rebound only when the chooser has been built and
     * has an adapter.
     */
    fun setCurrent(current: Episode?) {
        mCurrent = current
        if (mChooseRecyclerView != null && mChooseRecyclerView!!.adapter != null) {
            mChooseRecyclerView!!.adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing if there is no full-window player. The listener, the current episode and the
     * episode copy must all be set before initializeRecyclerView, because it reads each of them.
     */
    fun showChooseEpisodes(current: Episode?, episodes: List<Episode>, listener: OnChooseEpisodeListener?) {
        val fullWindowPlayer = fullWindowPlayer ?: return
        mEpisodeListener = listener
        val chooseListLayout = fullWindowPlayer.findViewById<View>(R.id.fl_choose_episode)
        chooseListLayout.visibility = VISIBLE
        mCurrent = current
        mEpisodes.clear()
        mEpisodes.addAll(episodes)
        val placeHolder = fullWindowPlayer.findViewById<View>(R.id.choose_place_holder)
        mChooseRecyclerView = fullWindowPlayer.findViewById(R.id.choose_episode)
        // Tapping the placeholder hides the whole chooser layout.
        placeHolder.setOnClickListener { clicked -> hideViewOnClick(chooseListLayout, clicked) }
        initializeRecyclerView()
    }

    interface OnChooseEpisodeListener {
        fun onChoose(ep: Episode)
    }

    /**
     * On confirm, saves the checkbox state under "video_wifi_confirm" and then starts playback. On
     * cancel, saves false. activityContext must be a FragmentActivity, or the cast fails.
     */
    override fun showWifiDialog() {
        val message = context.getString(R.string.tips_not_wifi)
        val confirm = context.getString(R.string.tips_not_wifi_confirm)
        val cancel = context.getString(R.string.tips_not_wifi_cancel)
        val checkBoxTips = context.getString(R.string.never_remind)
        val confirmDialog = ConfirmDialog()
        confirmDialog.message = message
        confirmDialog.confirmText = confirm
        confirmDialog.cancelText = cancel
        confirmDialog.onConfirm = {
            CastDeviceStore.prefs.edit().putBoolean("video_wifi_confirm", neverRemind).apply()
            startPlayLogic()
        }
        confirmDialog.onCancel = {
            CastDeviceStore.prefs.edit().putBoolean("video_wifi_confirm", false).apply()
        }
        confirmDialog.checkBoxTips = checkBoxTips
        confirmDialog.checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onWifiRemindChanged(this, buttonView, isChecked)
        }

        confirmDialog.show(
            (activityContext as FragmentActivity).supportFragmentManager,
            "wifi_confirm"
        )
    }

    /**
     * Written by the dialog's checkbox and read on confirm. It is never reset here, so the last
     * state carries over to the next dialog.
     */
    private var neverRemind = false


    companion object {

        /**
         * Sets the layout to GONE, so it takes no space while hidden.
         */
        fun hideViewOnClick(view: View, container: View) {
            view.visibility = View.GONE
        }

        /**
         * Sets the number of episodes per section, and also the largest list that gets its
         * sections opened automatically.
         */
        const val SELECT_PAGE_SIZE = 50
        private const val TAG = "LandLayoutVideo"
        /**
         * Walks forward from the starting position and expands each collapsed expandable item.
         * When expand() reports a change, the position skips past the sub-items just inserted so they
         * are not scanned again.
         */
        fun expandCollapsedSections(adapter: FlexibleAdapter<*>) {
            // Starts at index 0 when there are no scrollable headers, or at the last header's
            // index when there are (index 1 with two headers).
            val lastHeaderPosition = maxOf(0, adapter.scrollableHeaders.size - 1)
            var position = lastHeaderPosition
            // itemCount is read again on each pass because each expansion inserts rows. Footers
            // are excluded from the scan.
            while (position < adapter.itemCount - adapter.scrollableFooters.size) {
                val item = adapter.getItem(position)
                if (item is IExpandable<*, *>) {
                    if (item.getExpansionLevel() <= 0 && adapter.expand(position) > 0) {
                        position += item.subItems.size
                    }
                }
                position++
            }
        }

        /**
         * Records the checkbox state on the player so that the confirm action can save it.
         */
        fun onWifiRemindChanged(videoPlayer: VideoPlayer, buttonView: CompoundButton, isChecked: Boolean) {
            videoPlayer.neverRemind = isChecked
        }

        /**
         * Compares with equals against mCurrent, which must be non-null here.
         */
        fun isCurrentEpisode(player: VideoPlayer, episode: Episode): Boolean {
            return player.mCurrent!! == episode
        }
    }
}

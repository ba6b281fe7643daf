/*
 * Hosts the app's main screen: a three-tab ViewPager2 whose pages are HomeHolderPage fragments,
 * each with its own NavController, above a MotionLayout video sheet that moves between the
 * popup_start, max, min and dismissed states. When a sheet transition completes, transitionAdapter
 * records the matching ScreenOrientation in HomeViewModel (max is Portrait, min is Minibar,
 * dismissed is Unset). openVideo, back handling, dismissPopupIfShown and setSheetState read that
 * state, and it is saved and restored across recreation. Launch and new intents carry tab,
 * extra_page and action_id extras, which are routed to the current tab's controller once the
 * activity is resumed. The activity also handles QR-login scans, series sharing, UPnP casting
 * callbacks and the result of the install-permission screen.
 */
package com.selrevik.video.activity

import account.UserManager
import android.app.AlertDialog
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.IntRange
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.coroutine.LifecycleCollectJob
import app.coroutine.MainRepeatLambda
import app.coroutine.MainStartLambda
import app.coroutine.UpdateIncrementLambda
import app.coroutine.mainIntentRoute
import app.coroutine.mainNotice
import app.coroutine.userCountStats
import appinfo.AppVersion
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.selrevik.video.FSBaseActivity
import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.databinding.ActivityMainBinding
import com.selrevik.video.delightful.R
import com.selrevik.video.fragment.home.HomeHolderPage
import com.selrevik.video.fragment.login.EmailLoginSheetDialog
import com.selrevik.video.statistics.Page
import com.selrevik.video.statistics.PageType
import com.selrevik.video.util.PackageManager
import com.selrevik.video.viewmodel.CommentViewModel
import com.selrevik.video.viewmodel.PlayerViewModel
import com.selrevik.video.viewmodel.UpnpViewModel
import com.selrevik.video.viewmodel.home.HomeViewModel
import com.selrevik.video.viewmodel.home.ProfileViewModel
import com.selrevik.video.viewmodel.home.ScreenOrientation
import com.tencent.mars.xlog.Log
import app.util.AppUtils
import app.util.createCoroutineScope
import directions.EpDownloadDirections
import directions.ToDestinationDirections
import dispatch.AppDispatchers
import download.DownloadStore
import utils.blendColor
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import playback.CastState
import playback.ShareHelper
import share.SocialShare
import analytics.AnalyticsTracker
import common.ToastUtil
import common.SharedPrefsHolder
import systembar.NavigationBarUtils
import systembar.StatusBarUtils
import update.UpdateManager
import upnp.DismissCallback
import video.FullscreenHelper
import kotlin.math.min

class MainActivity : FSBaseActivity(), ShareHelper, NavController.OnDestinationChangedListener, DismissCallback {

    companion object {

        @JvmStatic
        fun createEpDownloadIntent(context: Context, seriesId: String): PendingIntent {
            val bundle =
                bundleOf("seriesIdCode" to seriesId)

            val intent = Intent().apply {
                setClass(context.applicationContext, MainActivity::class.java)
                putExtra("extra_bundle", bundle)
                putExtra("action_id", R.id.action_global_epDownload)
                putExtra("extra_page", 1)
            }

            // FLAG_IMMUTABLE only exists from API 23, so older versions get FLAG_UPDATE_CURRENT
            // alone.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            return PendingIntent.getActivity(context, 0, intent, flag)
        }

        @SuppressLint("WrongConstant")
        @JvmStatic
        fun startWithTab(context: Context, @IntRange(from = 0, to = 2) tab: Int) {
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("tab", tab)
            context.startActivity(intent)
        }

        @JvmField
        val tabMenuIds = intArrayOf(
            R.id.nav_menu_home,
            R.id.nav_menu_video,
            R.id.nav_menu_profile,
        )

    }

    /**
     * Built lazily on first access, which is the first statement in onCreate that touches binding.
     */
    val binding by lazy { bindContentView(R.layout.activity_main) as ActivityMainBinding }

    val homeViewModel by viewModels<HomeViewModel>()

    val playerViewModel by viewModels<PlayerViewModel>()

    val commentViewModel by viewModels<CommentViewModel>()

    val profileViewModel by viewModels<ProfileViewModel>()

    private val upnpViewModel by viewModels<UpnpViewModel>()

    /**
     * Assigned in onCreate. The back callback, the transition listener and the ShareHelper
     * overrides all read it, so none of them may run before onCreate.
     */
    lateinit var playerLogicView: PlayerLogicView

    /**
     * Set by ensureLoggedIn. The dialog is dismissed in onStop and when loginFlow reports a
     * logged-in user, and the reference is dropped in onDestroy.
     */
    var emailLoginDialog: EmailLoginSheetDialog? = null

    /**
     * The controller of the currently selected tab's page, replaced by pageCallback on every
     * selection. It is null when that page is not a HomeHolderPage or has not been created yet.
     */
    var navController: NavController? = null

    var isLoginChecked = false

    /**
     * Maps each nav graph's hashCode to the id of its latest destination; filled by
     * onDestinationChanged.
     */
    var destinationIds = HashMap<Int, Int>()

    val clickListeners: MutableList<View.OnClickListener> = ArrayList()

    /**
     * Registered while the activity is being constructed, which the Activity Result API requires
     * to happen before the activity starts. A cancelled or empty scan gives null or empty contents
     * and is ignored. A missing query parameter reaches handleQrLogin as an empty string, so
     * "x?codeId=a" passes codeId "a", marketId "" and deviceId "".
     */
    val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        val contents = result.contents
        if (!contents.isNullOrEmpty()) {
            val uri = Uri.parse(contents)
            handleQrLogin(
                uri,
                uri.getQueryParameter("codeId").orEmpty(),
                uri.getQueryParameter("marketId").orEmpty(),
                uri.getQueryParameter("deviceId").orEmpty()
            )
        }
    }

    val backPressedCallback = object : OnBackPressedCallback(true) {

        // Each stage returns as soon as it handles the press: exit fullscreen first, then shrink a
        // Portrait player to the min bar, then pop the current tab's back stack. When nothing
        // handles it, the user is sent to the launcher and the activity is not finished.
        override fun handleOnBackPressed() {
            val orientationUtils = playerLogicView.orientationUtils
            // Any orientation change made by the player is undone before the other checks run.
            orientationUtils?.backToProtVideo()

            if (FullscreenHelper.backFromFullscreen(this@MainActivity)) {
                return
            }

            if (dismissPopupIfShown()) {
                return
            }

            // A null navController makes this comparison false, so the press falls through to the
            // launcher intent.
            if (navController?.navigateUp() == true) {
                return
            }

            val intent = Intent(Intent.ACTION_MAIN).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addCategory(Intent.CATEGORY_HOME)
            }

            // A failure to start the home screen is only logged, and the press is swallowed.
            intent.runCatching {
                startActivity(this)
            }.onFailure {
                Log.e(logTag, "onBackPressed to home failed: $it")
            }
        }

    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            // Keeps the bottom navigation's checked item in step with the pager, including changes
            // made from code through setCurrentItem.
            binding.navView.menu.findItem(tabMenuIds[position]).isChecked = true
            // Uses the "f" + position tag lookup in findPageFragment; before that page's fragment
            // is created the result is null, and so is navController.
            val pageFragment =
                findPageFragment(supportFragmentManager, position)
            navController = (pageFragment as? HomeHolderPage)?.getNavController()
        }

    }

    val transitionAdapter = object : TransitionAdapter() {

        override fun onTransitionChange(
            motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float
        ) {
            // Only transitions between popup_start and max, or from either of them toward
            // dismissed or min, tint the status bar.
            if ((startId == R.id.popup_start || startId == R.id.max) &&
                (endId == R.id.max || endId == R.id.popup_start || endId == R.id.dismissed || endId == R.id.min)
            ) {
                // True when the transition starts from max, so the bar fades from black to
                // transparent; starting from popup_start it goes from transparent to black.
                // progress is passed to blendColor as the mix weight.
                val isExpanded = R.id.popup_start != startId

                Log.d(logTag, "animate status color progress : $progress")

                val fromColor = resources.getColor(
                    if (isExpanded) tv.danmaku.ijk.media.exo2.R.color.black else R.color.transparent,
                )
                val toColor = resources.getColor(
                    if (isExpanded) R.color.transparent else tv.danmaku.ijk.media.exo2.R.color.black,
                )
                window.statusBarColor = blendColor(fromColor, toColor, progress)
            }
        }

        override fun onTransitionStarted(
            motionLayout: MotionLayout, startId: Int, endId: Int
        ) {
            // The cast control is refreshed at the start and again at the end of every transition.
            binding.upnpControl.updateState(CastState.current)
            // When collapsing from max to min, the player UI is hidden and the cast control is
            // minimized before the sheet starts to shrink.
            if (startId == R.id.max && endId == R.id.min) {
                binding.videoView.setNotShowUi(true)
                binding.upnpControl.setMinimized(true)
            }
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
            // Each resting state sets the matching play state: dismissed becomes Unset, max
            // becomes Portrait and min becomes Minibar. The screen is kept awake only while the
            // sheet is at max.
            when (currentId) {
                R.id.dismissed -> {
                    Log.i(logTag, "【dismiss animation end】")
                    homeViewModel.setUiPlayState(ScreenOrientation.Unset)
                    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    // closePlayer clears playingEpisode before it starts the dismiss animation, so
                    // after a close the player is released here, once the animation has finished.
                    if (playerViewModel.playingEpisode.value == null) {
                        Log.d(logTag, "release player after animation.")
                        playerLogicView.player().release()
                    }
                    // After a dismiss the sheet jumps straight back to popup_start, ready for the
                    // next openVideo.
                    animateSheet(true, 0)
                }

                R.id.max -> {
                    Log.i(logTag, "【max animation end】")
                    homeViewModel.setUiPlayState(ScreenOrientation.Portrait)
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding.upnpControl.setMinimized(false)
                    binding.videoView.setNotShowUi(false)
                    binding.videoView.changeTextureViewShowType()
                    if (!binding.videoView.isInPlayingState()) binding.videoView.resolveUIState(
                        binding.videoView.currentState
                    )
                }

                R.id.min -> {
                    Log.i(logTag, "【min animation end】")
                    homeViewModel.setUiPlayState(ScreenOrientation.Minibar)
                    binding.videoView.setNotShowUi(true)
                    // If the motion layout was heading for the combined min-and-comment state, the
                    // sheet is pinned to min on the max_to_min transition.
                    if (binding.motionLayout.endState == R.id.min_and_pop_comment) {
                        animateToMinimized(true, 0)
                    }
                }

                R.id.popup_start -> {
                    // Likewise, a run aimed at normal_and_pop_comment is pinned back to
                    // popup_start on the pop_to_max transition.
                    if (binding.motionLayout.endState == R.id.normal_and_pop_comment) {
                        animateSheet(true)
                    }
                }
            }
            // Re-applies the cover height and status-bar margin to the constraint sets after each
            // completed transition.
            updateLayoutHeights()
            binding.upnpControl.updateState(CastState.current)
        }

    }

    /**
     * Selects the pop_to_max transition and then goes to popup_start when topNotVisibility is
     * true, or to max when it is false. A delay of 0 jumps there without animating; any other
     * value is passed to transitionToState, which treats it as the animation duration in
     * milliseconds.
     */
    fun animateSheet(topNotVisibility: Boolean = true, delay: Int = 0) {
        binding.motionLayout.setTransition(R.id.pop_to_max)
        if (topNotVisibility) {
            if (delay == 0) {
                binding.motionLayout.jumpToState(R.id.popup_start)
            } else {
                binding.motionLayout.transitionToState(R.id.popup_start, delay)
            }
        } else {
            if (delay == 0) {
                binding.motionLayout.jumpToState(R.id.max)
            } else {
                binding.motionLayout.transitionToState(R.id.max, delay)
            }
        }
    }

    /**
     * Moves the player to the max state of the max-to-min transition.
     */
    fun animateToMinibar(delay: Int) {
        // The min state's click listener calls this with 300 to expand the mini bar, and a
        // restored Portrait state calls it with 0. A delay of 0 or below jumps to max without
        // animating.
        binding.motionLayout.setTransition(R.id.max_to_min)
        if (delay > 0) {
            binding.motionLayout.transitionToState(R.id.max, delay)
        } else {
            binding.motionLayout.jumpToState(R.id.max)
        }
    }

    /**
     * Moves the player to the min state.
     */
    fun animateToMinimized(andLayout: Boolean, delay: Int) {
        // With andLayout false, the transition already set on the motion layout is kept.
        // setSheetState passes its reset flag here.
        if (andLayout) {
            binding.motionLayout.setTransition(R.id.max_to_min)
        }
        if (delay > 0) {
            binding.motionLayout.transitionToState(R.id.min, delay)
        } else {
            binding.motionLayout.jumpToState(R.id.min)
        }
    }

    /**
     * 关闭视频
     * close video
     */
    fun closePlayer() {
        Log.i(logTag, "close player begin.")

        // The play record is saved before the video is released so that the last position is still
        // available.
        playerLogicView.savePlayRecord()
        playerLogicView.onVideoRelease()

        // Every player field is reset and the play state is set to Unset right away, before the
        // animation finishes. The dismissed branch of transitionAdapter then sees the null episode
        // and releases the player.
        playerViewModel.playingEpisode.value = null
        playerViewModel.playInfo.value = null
        playerViewModel.selectedIndex.value = 0
        playerViewModel.currentSource.value = null
        playerViewModel.playState.value = 0
        playerViewModel.sources.value = emptyList()
        playerViewModel.subtitle.value = null
        playerViewModel.playSpeed = 1f
        playerViewModel.page.value = Page(PageType.NONE)
        homeViewModel.setUiPlayState(ScreenOrientation.Unset)
        binding.motionLayout.setTransition(R.id.min_to_dismissed)
        binding.motionLayout.transitionToEnd()
    }

    /**
     * 确保登录或进入登录，true表示已登录，否则启动登录弹窗
     */
    fun ensureLoggedIn() = if (UserManager.isLoggedIn()) {
        true
    } else {
        emailLoginDialog = EmailLoginSheetDialog(this).apply { show() }
        false
    }

    /**
     * FragmentStateAdapter tags its fragments "f" plus the item id, and by default the item id
     * equals the position, so position 2 looks up "f2". The result is null until the pager has
     * created that page.
     */
    fun findPageFragment(fragmentManager: FragmentManager, position: Int): Fragment? {
        return fragmentManager.findFragmentByTag("f$position")
    }

    fun navigateToDestination(destination: Int) {
        // A Portrait player is first shrunk to the min bar, then the selected tab's controller
        // navigates. Nothing navigates if that page is not a HomeHolderPage.
        dismissPopupIfShown()
        val fragment = findPageFragment(supportFragmentManager, binding.viewPager.currentItem)
        (fragment as? HomeHolderPage)?.getNavController()?.navigate(ToDestinationDirections(destination))
    }

    // ShareHelper 实现

    override fun onVideoPause() {
        playerLogicView.onVideoPause()
    }

    override fun onVideoResume() {
        // Playback restarts only if the video was playing when it was paused.
        if (playerLogicView.playStatus().wasPlaying) {
            playerLogicView.player().startAfterPrepared()
        }
    }

    override fun onVideoStop() {
        playerLogicView.onVideoStop()
    }

    fun playOrCastVideo() {
        // Local playback starts only when playOnDevice(false) returns false.
        if (!upnpViewModel.playOnDevice(false)) {
            playerLogicView.startPlay()
        }
    }

    fun playEpisode(seriesIdCode: String, episode: Episode?, trackPage: Page) {
        // Saves the progress of the current episode before the new one replaces it.
        playerLogicView.savePlayRecord()
        playerViewModel.loadVideo(seriesIdCode, episode, trackPage)
    }

    fun openVideo(
        showIdCode: String,
        episode: Episode? = null,
        page: Page,
        updatePlayerState: Boolean = true
    ) {
        Log.i(
            logTag,
            "open video : $showIdCode, $episode, ${homeViewModel.getUiPlayState()}"
        )
        // Both writes happen back to back, so commentState always ends at -1 after this line.
        commentViewModel.commentState.value = if (updatePlayerState) 0 else 1
        commentViewModel.commentState.value = -1
        // Unset opens the sheet to max over 300 ms while loading. Portrait loads in place. Minibar
        // expands to max first and loads 50 ms later through a delayed post. Other states do
        // nothing.
        when (homeViewModel.getUiPlayState()) {
            ScreenOrientation.Unset -> {
                animateSheet(false, 300)
                playEpisode(showIdCode, episode, page)
            }

            ScreenOrientation.Portrait -> playEpisode(showIdCode, episode, page)

            ScreenOrientation.Minibar -> {
                binding.motionLayout.transitionToState(R.id.max)
                binding.motionLayout.postDelayed({ playEpisode(showIdCode, episode, page) }, 50L)
            }

            else -> {}
        }
    }

    /**
     * A 16:9 height based on the shorter screen side, using integer division: a 1080 by 2340
     * screen gives 1080 * 9 / 16 = 607. It is computed once when the activity instance is created.
     */
    var coverHeight = min(AppUtils.getScreenWidth(), AppUtils.getScreenHeight()) * 9 / 16

    /**
     * The height and status-bar margin are written both to the view's layout params and to the
     * popup_start, min and max constraint sets. MotionLayout applies those constraint sets when it
     * changes state, so a change made only to the params would not survive a transition. The min
     * set gets only the margin, not the height, and any constraint set that cannot be found is
     * skipped.
     */
    fun updateLayoutHeights() {
        binding.topImageContainer.layoutParams.height = coverHeight
        binding.topImageContainer.layoutParams?.run { (this as ViewGroup.MarginLayoutParams).topMargin = getStatusHeight() }

        binding.motionLayout.getConstraintSet(R.id.popup_start)?.run {
            setMargin(R.id.top_image_container, ConstraintSet.TOP, getStatusHeight())
            constrainHeight(R.id.top_image_container, coverHeight)
        }

        binding.motionLayout.getConstraintSet(R.id.min)?.run {
            setMargin(R.id.top_image_container, ConstraintSet.TOP, getStatusHeight())
        }

        binding.motionLayout.getConstraintSet(R.id.max)?.run {
            setMargin(R.id.top_image_container, ConstraintSet.TOP, getStatusHeight())
            constrainHeight(R.id.top_image_container, coverHeight)
        }
    }

    var lastActionTime = 0L

    fun handleQrLogin(uri: Uri, codeId: String, marketId: String, deviceId: String) {
        Log.i(logTag, "Scan to login with : $codeId, $marketId, $deviceId")
        // While logged out, the scanned values are parked in the view model and the login dialog
        // is shown; nothing is confirmed on this call.
        if (!UserManager.isLoggedIn()) {
            // remember the scanned code until the user has logged in
            homeViewModel.codeId = codeId
            homeViewModel.marketId = marketId
            homeViewModel.deviceId = deviceId
            ensureLoggedIn()
            return
        }
        // Once logged in, the parked values are cleared and the confirmation runs on the network
        // dispatcher in the view model's scope.
        homeViewModel.codeId = null
        homeViewModel.marketId = null
        homeViewModel.deviceId = null

        // A new LiveData is created on each call. It is observed with this activity as owner, only
        // to log the result.
        val data = MutableLiveData<Any?>()
        homeViewModel.viewModelScope.launch(AppDispatchers.network) {
            homeViewModel.confirmScanLogin(data, codeId, marketId, deviceId)
        }
        data.observe(this) { result ->
            Log.i(logTag, "scan login $uri result: $result")
        }
    }

    fun shareSeries(shareTxt: Boolean) {
        // Sharing does nothing unless a series is loaded and both its shareTxt and shareUrl are
        // non-empty.
        val series = playerViewModel.series.value ?: return
        if (series.shareTxt.isNullOrEmpty() || series.shareUrl.isNullOrEmpty()) return

        // The two modes differ only in the utm_source value added to the URL. srcTrackId is empty
        // when no user is logged in.
        val shareText = if (shareTxt) {
            val uri = Uri.parse(series.shareUrl).buildUpon().apply {
                appendQueryParameter("srcTrackId", UserManager.currentUser()?.trackId ?: "")
                appendQueryParameter("utm_source", "android_video_must")
            }.build()

            "${series.shareTxt} \n $uri"
        } else {
            val uri = Uri.parse(series.shareUrl).buildUpon().apply {
                appendQueryParameter("srcTrackId", UserManager.currentUser()?.trackId ?: "")
                appendQueryParameter("utm_source", "android_detail_share")
            }.build()

            "${series.shareTxt} \n $uri"
        }

        // The share result is logged only once the activity is resumed again. The analytics event
        // below is sent right away, whatever the outcome of the share.
        SocialShare.doSocialShare(this, text = shareText, requestCode = 1000) { success, _ ->
            lifecycleScope.launchWhenResumed {
                Log.i(logTag, "share result: $success")
            }
        }

        AnalyticsTracker.track("click_detail_share", null)
    }

    fun redirectToDownload(showIdCode: String, retryCount: Int) {
        dismissPopupIfShown()
        // Page 2 is the profile tab in tabMenuIds.
        binding.viewPager.setCurrentItem(2, false)
        val pageFragment = findPageFragment(supportFragmentManager, 2)
        if (pageFragment is HomeHolderPage) {
            Log.i(logTag, "successful to redirect to navigate to download, retry：$retryCount.")
            // With no stored episodes for the show, this opens the general download screen;
            // otherwise it opens that show's episode download screen.
            if (DownloadStore.instance.queryEpisodes(showIdCode).isEmpty()) {
                pageFragment.getNavController().navigate(ActionOnlyNavDirections(R.id.action_global_download))
            } else {
                pageFragment.getNavController().navigate(EpDownloadDirections(showIdCode))
            }
        } else {
            Log.w(logTag, "Failed to redirect to navigate to download, retry：$retryCount.")
            // The page fragment may not exist right after setCurrentItem, so the call is retried
            // through the main handler. Starting from 0, retries run with counts 1, 2 and 3,
            // giving four attempts at most.
            if (retryCount < 3) {
                mainHandler.post {
                    redirectToDownload(showIdCode, retryCount + 1)
                }
            }
        }
    }

    /** Puts the sheet back in the base state of the play state: the min bar while minimized, else popup_start. */
    fun setSheetState(reset: Boolean, delay: Int = 0) {
        // reset becomes andLayout for animateToMinimized, or topNotVisibility for animateSheet. So
        // with reset false and the player not in Minibar, the sheet goes to max rather than
        // popup_start.
        if (homeViewModel.getUiPlayState() == ScreenOrientation.Minibar) {
            animateToMinimized(reset, delay)
        } else {
            animateSheet(reset, delay)
        }
    }

    fun resumePlayback() = onVideoResume()

    override fun onUpnpClosed() {
        // Once casting is closed, playback resumes through playOrCastVideo, on a device or
        // locally.
        playOrCastVideo()
    }

    override fun onUpnpControlShown() {
        onVideoPause()
    }

    /** Lets the user pick the renderer to cast to from the devices found. */
    override fun onSelectDevice() {
        // The device list is read once, so the index chosen in the dialog points into that same
        // snapshot. Nothing is shown when no device has been found, and a device without a
        // friendly name is listed with an empty label.
        val devices = upnpViewModel.devices().value.orEmpty()
        if (devices.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle(R.string.choose_device)
            .setItems(devices.map { it.friendlyName.orEmpty() }.toTypedArray()) { _, which ->
                upnpViewModel.selectedDevice().value = devices[which]
            }
            .show()
    }

    fun dismissPopupIfShown(): Boolean {
        // Only a Portrait player counts as a popup. It is shrunk to the min bar over 300 ms and
        // true is returned so the caller treats the event as handled; in every other state this
        // returns false.
        when (homeViewModel.getUiPlayState()) {
            ScreenOrientation.Portrait -> {
                binding.videoView.setNotShowUi(true)
                // The animation is posted so that it starts after the current message, not in the
                // middle of the back dispatch.
                binding.motionLayout.post {
                    animateToMinimized(true, 300)
                }
            }

            else -> return false
        }
        return true
    }

    override fun onVideoRelease() {
        playerLogicView.onVideoRelease()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        Log.i("ShareHelper", "share activity result : $requestCode, $intent")
        // The returned intent is relaunched only if it names a component that resolves to an
        // exported activity. Its URI permission grant flags are removed first, so the relaunched
        // intent carries none of them. Any other result, or an exception, reports a failed share
        // to SocialShare.
        if (requestCode == SocialShare.requestCode) {
            var shared = false
            if (intent != null) {
                try {
                    val target = intent.component?.flattenToShortString()
                    if (target != null && isExportedActivity(intent)) {
                        intent.removeFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                        )
                        startActivity(intent)
                        SocialShare.callback(true, target)
                        shared = true
                    }
                } catch (e: Throwable) {
                    Log.e("ShareHelper", "doSocialShare failed: $e")
                }
            }
            if (!shared) {
                SocialShare.callback(false, null)
            }
        }

        when (requestCode) {
            PackageManager.REQUEST_INSTALL_PERMISSION -> {
                Log.w(logTag, "install setting activity result.")
                // Below API 26 there is no install-permission check, and the result is ignored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (!packageManager.canRequestPackageInstalls()) {
                        ToastUtil.show("没有赋予安装权限，更新失败")
                    } else {
                        // Without a downloaded APK file the method returns here.
                        val file = UpdateManager.apkFile ?: return
                        PackageManager.installApk(this, file.absolutePath, true)
                    }
                }
            }
        }
    }

    internal fun isExportedActivity(intent: Intent): Boolean {
        // If the intent resolves to no activity, this returns false.
        val info = packageManager.resolveActivity(intent, 0)?.activityInfo ?: return false
        return info.exported
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation is forwarded to the video view only while the player is in Portrait and a video
        // is loaded.
        if (homeViewModel.getUiPlayState() == ScreenOrientation.Portrait) {
            playerLogicView.run {
                if (isVideoLoaded()) {
                    binding.videoView.onConfigurationChanged(
                        this@MainActivity,
                        newConfig,
                        orientationUtils,
                        true,
                        true
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Makes the status bar translucent, which is why the cover and the constraint sets get a
        // status-bar-height top margin.
        StatusBarUtils.translucent(this)

        val motionLayout = binding.motionLayout
        // Created before any listener that reads it is registered, and attached to the activity
        // lifecycle until onDestroy removes it.
        playerLogicView = PlayerLogicView(binding).apply {
            lifecycle.addObserver(this)
        }

        // The tab defaults to 0 (home) when the extra is missing.
        val currentItem = intent?.getIntExtra("tab", 0) ?: 0
        binding.viewPager.adapter = PagerAdapter(this)
        binding.viewPager.isUserInputEnabled = false
        // With a limit of 2 and three pages, every page is kept created once laid out, so
        // findPageFragment can find any tab and not just the neighbours of the current one.
        binding.viewPager.offscreenPageLimit = tabMenuIds.size - 1
        binding.navView.setOnNavigationItemSelectedListener { item ->
            binding.viewPager.setCurrentItem(tabMenuIds.indexOf(item.itemId), false)
            true
        }
        binding.navView.setOnItemReselectedListener { menuItem ->
            binding.viewPager.setCurrentItem(
                tabMenuIds.indexOf(menuItem.itemId), true
            )
        }
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        // The tab is selected once the pager has its adapter and the bottom navigation follows it.
        binding.viewPager.setCurrentItem(currentItem, false)

        // 竖屏播放界面最大高度
        updateLayoutHeights()

        motionLayout.addTransitionListener(transitionAdapter)
        // touches on the video view are not handled by the motion layout in the min state
        motionLayout.excludedViewIds.getOrPut(R.id.min) { linkedSetOf() } += R.id.video_view
        // Tapping the mini bar expands the sheet to max over 300 ms.
        motionLayout.stateClickListeners[R.id.min] = View.OnClickListener {
            animateToMinibar(300)
        }

        // The sheet starts at popup_start without animating.
        animateSheet(true)
        binding.upnpControl.setup()

        // When the stored update_incr value differs from AppVersion.incrementValue(), the
        // downloaded update APK is deleted on a background scope.
        if (SharedPrefsHolder.prefs.getInt("update_incr", 0) != AppVersion.incrementValue()) {
            createCoroutineScope(AppDispatchers.background).launch {
                UpdateManager.apkFile?.delete()
            }
        }

        homeViewModel.viewModelScope.launch(AppDispatchers.network) {
            homeViewModel.refreshConfig()
        }
        // The status is loaded off the main thread and delivered with postValue. A null status
        // leaves playState unchanged.
        val subscribeStatus = MutableLiveData<Int?>()
        homeViewModel.viewModelScope.launch(AppDispatchers.network) {
            subscribeStatus.postValue(homeViewModel.loadSubscribeStatus())
        }
        subscribeStatus.observe(this) { status ->
            if (status != null) {
                playerViewModel.playState.value = status
            }
        }

        UpdateManager.checkUpdate(false)
        // Registers this activity on whatever controller navController holds when the block runs;
        // a null controller makes this a no-op.
        lifecycleScope.launchWhenCreated {
            navController?.addOnDestinationChangedListener(this@MainActivity)
        }

        KeyboardVisibilityEvent.setEventListener(this, this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                // When the soft keyboard closes, focus is cleared from the focused view.
                if (!isOpen) {
                    currentFocus?.clearFocus()
                }
            }
        })

        binding.scanButton.setOnClickListener {
            scanLauncher.launch(ScanOptions().setBeepEnabled(false).setOrientationLocked(false))
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops the handling of the previous state when a new one arrives.
                // Collection stops below STARTED and restarts on the next start.
                commentViewModel.commentState.collectLatest { state ->
                    Log.d(logTag, "comment state: $state")
                }
            }
        }

        if (savedInstanceState != null) {
            // Reads the ordinal written by onSaveInstanceState. A missing value gives 0, the first
            // ScreenOrientation constant.
            val playState = savedInstanceState.getInt("ui_play_state", 0)
            homeViewModel.setUiPlayState(ScreenOrientation.values()[playState])
            // The sheet is restored only when an episode is still loaded: Portrait returns to max
            // and Minibar returns to min, both without animating.
            if (playerViewModel.lastEpisode.value != null) {
                when (homeViewModel.getUiPlayState()) {
                    ScreenOrientation.Portrait -> animateToMinibar(0)
                    ScreenOrientation.Minibar -> {
                        binding.videoView.setNotShowUi(true)
                        animateToMinimized(true, 0)
                    }

                    else -> {}
                }
            }
        }

        // A right margin of a quarter of the screen width minus 15 dp. On a 1080 px wide screen at
        // density 3, that is 270 - 45 = 225 px.
        binding.floatingView.layoutParams?.run { (this as? ViewGroup.MarginLayoutParams)?.rightMargin = AppUtils.getScreenWidth() / 4 - NavigationBarUtils.dpToPx(15) }

        homeViewModel.userState.observe(this) {
            // The profile is refreshed only for a successful result whose value is true.
            if (it.isSuccess && it.getOrDefault(false)) {
                profileViewModel.refresh()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                UserManager.loginFlow.collectLatest {
                    profileViewModel.refresh()
                }
            }
        }

        createCoroutineScope(AppDispatchers.background).launch {
            Log.d(logTag, "background init of ${this@MainActivity}")
        }

        // Only on a fresh start. After recreation the original launch intent is not replayed.
        if (savedInstanceState == null) {
            val launchIntent = intent
            // Waits until resumed so the pager and its page fragments exist before navigating.
            lifecycleScope.launchWhenResumed {
                launchIntent?.updateLaunchPage()
            }
        }

        onBackPressedDispatcher.addCallback(backPressedCallback)

        lifecycleScope.launch(block = MainRepeatLambda(this, Lifecycle.State.STARTED, this))
        lifecycleScope.launchWhenCreated(MainStartLambda(this))
        lifecycleScope.launch { LifecycleCollectJob(this@MainActivity, Lifecycle.State.STARTED, this@MainActivity)() }
        lifecycleScope.launch(AppDispatchers.network, block = UpdateIncrementLambda(this))
        lifecycleScope.launch(AppDispatchers.network) {
            // The statistics report is not worth a crash when the server cannot be reached.
            runCatching { userCountStats(this@MainActivity) }
        }
        lifecycleScope.launchWhenResumed { mainNotice(this@MainActivity) }
        if (savedInstanceState == null) {
            val routeIntent = intent
            lifecycleScope.launchWhenResumed { mainIntentRoute(routeIntent, this@MainActivity) }
        }

        // Closes the login dialog as soon as the login flow reports a logged-in user.
        lifecycleScope.launchWhenCreated {
            UserManager.loginFlow.collectLatest {
                if (UserManager.isLoggedIn()) {
                    emailLoginDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Creates one HomeHolderPage per entry in tabMenuIds, all on the nav_pages graph but with
     * different start destinations. An id that is not in the list throws.
     */
    class PagerAdapter(activity: MainActivity) : FragmentStateAdapter(
        activity.supportFragmentManager, activity.lifecycle
    ) {

        override fun getItemCount(): Int {
            return tabMenuIds.size
        }

        override fun createFragment(position: Int): Fragment {
            return when (tabMenuIds[position]) {
                R.id.nav_menu_home -> HomeHolderPage.newInstance(R.navigation.nav_pages,
                    R.id.nav_home
                )

                R.id.nav_menu_video -> HomeHolderPage.newInstance(
                    R.navigation.nav_pages, R.id.video_filter
                )

                R.id.nav_menu_profile -> HomeHolderPage.newInstance(R.navigation.nav_pages, R.id.userProfile)
                else -> throw IllegalArgumentException("wrong position.")
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent without a "tab" extra moves the pager back to page 0, with a smooth scroll.
        val currentItem = intent?.getIntExtra("tab", 0) ?: 0
        binding.viewPager.setCurrentItem(currentItem)

        // Runs after resume, so an extra_page value here overrides the tab chosen above.
        lifecycleScope.launchWhenResumed {
            intent?.updateLaunchPage()
        }
    }

    /**
     * Opens the page and destination requested by the launch intent.
     */
    private fun Intent.updateLaunchPage() {
        // -1 means the intent asks for no page change, and an action_id of 0 means it asks for no
        // navigation. An intent from createEpDownloadIntent switches to page 1 and then runs
        // action_global_epDownload on that page's controller with its seriesIdCode bundle.
        val page = getIntExtra("extra_page", -1)
        if (page >= 0) {
            binding.viewPager.setCurrentItem(page, false)
        }
        val actionId = getIntExtra("action_id", 0)
        if (actionId != 0) {
            val pageFragment = findPageFragment(supportFragmentManager, binding.viewPager.currentItem)
            (pageFragment as? HomeHolderPage)?.getNavController()?.navigate(actionId, getBundleExtra("extra_bundle"))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as the ordinal, which onCreate turns back into a ScreenOrientation through
        // values().
        outState.putInt("ui_play_state", homeViewModel.getUiPlayState().ordinal)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registrations made in onCreate and drops the dialog reference.
        playerLogicView.run { lifecycle.removeObserver(this) }
        emailLoginDialog = null
        binding.motionLayout.removeTransitionListener(transitionAdapter)
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
    }

    override fun onStop() {
        super.onStop()
        // The login dialog does not stay open while the activity is stopped.
        emailLoginDialog?.dismiss()
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Keyed by the graph's hashCode, so each graph keeps only its most recent destination.
        destinationIds[controller.graph.hashCode()] = destination.id
    }

}

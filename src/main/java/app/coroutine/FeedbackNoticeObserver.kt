package app.coroutine

import androidx.lifecycle.Observer
import com.selrevik.video.activity.SplashActivity
import com.selrevik.video.bean.parcel.Notice
import com.selrevik.video.viewmodel.home.HomeViewModel
import com.tencent.mars.xlog.Log

/**
 * Hands the notices fetched at the splash on to the home screen: the splash finishes at once, so they wait in
 * [HomeViewModel.fetchedNotices], which MainActivity's HomeViewModel.notices reads.
 */
class FeedbackNoticeObserver(private val activity: SplashActivity) : Observer<List<Notice>> {

    override fun onChanged(notices: List<Notice>?) {
        Log.i(activity.logTag, "Notices fetched: ${notices?.size ?: 0}.")
        HomeViewModel.fetchedNotices.addAll(notices.orEmpty())
    }
}

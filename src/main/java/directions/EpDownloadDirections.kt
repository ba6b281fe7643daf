/*
 * Navigation directions to the downloaded-episodes page through the global action, carrying the
 * series id code under the key seriesIdCode.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.selrevik.video.delightful.R

/** Opens the downloaded episodes of one series. */
class EpDownloadDirections(private val seriesIdCode: String) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_epDownload
    override fun getArguments(): Bundle = Bundle().apply { putString("seriesIdCode", seriesIdCode) }
}

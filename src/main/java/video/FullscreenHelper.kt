package video

import android.content.Context
import com.shuyu.gsyvideoplayer.GSYVideoManager

object FullscreenHelper {

    /** Closes the player's full-window copy shown in [ctx]'s activity; false when none is shown. */
    fun backFromFullscreen(ctx: Context): Boolean = GSYVideoManager.backFromWindowFull(ctx)
}

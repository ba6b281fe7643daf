package upnp

import com.selrevik.video.bean.parcel.Episode
import com.selrevik.video.bean.parcel.Series

/**
 * The media a cast plays: the series and episode the player has loaded, and the address of its source.
 */
object CastSession {
    var series: Series? = null
        internal set
    var episode: Episode? = null
        internal set
    var url: String? = null
        internal set
}

package playback

/**
 * What a host of the player does when another screen (a share target, the cast) takes over the video.
 */
interface ShareHelper {
    fun onVideoPause()
    fun onVideoResume()
    fun onVideoStop()
    fun onVideoRelease()
}

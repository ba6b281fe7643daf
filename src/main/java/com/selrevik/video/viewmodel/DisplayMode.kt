package com.selrevik.video.viewmodel

/**
 * Where a page opened from the comments shows: in the comment sheet, or as a page of the profile tab.
 */
enum class DisplayMode {
    IN_POPUP, IN_PROFILE
}

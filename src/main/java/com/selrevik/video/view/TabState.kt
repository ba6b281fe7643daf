package com.selrevik.video.view

/**
 * Load state of a page, shown by [PageLoadingView].
 */
enum class TabState { LOADING, ERROR, SUCCESS }

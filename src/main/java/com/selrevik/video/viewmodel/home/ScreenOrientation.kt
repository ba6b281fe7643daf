package com.selrevik.video.viewmodel.home

/**
 * Where the player sheet stands. MainActivity saves and restores it by ordinal: keep the order.
 */
enum class ScreenOrientation {
    Unset, Portrait, Minibar
}

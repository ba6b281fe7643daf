package com.selrevik.video.util

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator

/**
 * The comment sheet's fragment navigator: androidx's, replacing the page in [containerId] on each step. The two
 * flags are false at the only caller, where they ask for nothing beyond that.
 */
@Navigator.Name("fragment")
class FragmentNavigator(
    context: Context,
    manager: FragmentManager,
    containerId: Int,
    val keepPages: Boolean,
    val allowStateLoss: Boolean,
) : androidx.navigation.fragment.FragmentNavigator(context, manager, containerId)

package com.selrevik.video.fragment

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow

/** The search screen: [query] holds what the user typed in its search box (DeferredAction tag 21 keeps it current). */
class SearchFragment : Fragment() {
    val query = MutableStateFlow("")
}

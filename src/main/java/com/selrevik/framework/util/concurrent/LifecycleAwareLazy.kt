package com.selrevik.framework.util.concurrent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A Lazy bound to [owner]: the value is created on first use and dropped when the owner is destroyed, after
 * [callback] has been given it. A later read creates a new value.
 */
class LifecycleAwareLazy<T>(
    owner: LifecycleOwner,
    private val callback: ((T) -> Unit)?,
    private val initializer: () -> T
) : Lazy<T> {
    private var holder: Any? = Unset

    init {
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && isInitialized()) {
                @Suppress("UNCHECKED_CAST")
                val old = holder as T
                holder = Unset
                callback?.invoke(old)
            }
        })
    }

    override val value: T
        get() {
            if (!isInitialized()) holder = initializer()
            @Suppress("UNCHECKED_CAST")
            return holder as T
        }

    override fun isInitialized() = holder !== Unset

    private object Unset
}

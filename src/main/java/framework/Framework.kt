package framework

import android.content.Context

/** Holds the application context for code that has no Context of its own; the application sets it at start-up. */
object Framework {
    lateinit var context: Context
}

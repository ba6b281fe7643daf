/*
 * Resolves string and color ids against Framework.context, which AppInit.init sets at start-up, so
 * callers pass no context.
 */
package utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import framework.Framework

/** Resources read through the application context. */
object ResUtils {

    fun getString(@StringRes id: Int): String = Framework.context.getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Framework.context, id)
}

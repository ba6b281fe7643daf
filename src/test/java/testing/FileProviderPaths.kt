package testing

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's paths in a static map, built from the data folder of the first test that
 * used it; each Robolectric test has a folder of its own, so a test that hands out a file clears the map first.
 */
fun clearFileProviderPaths() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/*
 * Checks that DownloadPathActivity lists app storage and a removable card, each with its free
 * space and path, and stores the chosen path. Paths are loaded off the main thread, so the test
 * polls the adapter until it has items and then lays out the RecyclerView by hand to get row
 * views. A click is checked in two ways: the value saved under
 * DownloadPathAdapter.KEY_DOWNLOAD_PATH, and which row is checked.
 */
package com.selrevik.video.activity

import android.content.Intent
import android.os.Looper
import android.widget.CheckedTextView
import com.selrevik.video.view.adapter.DownloadPathAdapter
import common.SharedPrefsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadPathActivityTest {

    @Test
    fun pathsAreListedWithFreeSpaceAndTheChosenOneIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val card = app.getExternalFilesDir(null)!!
        // Marking the external files dir as removable makes it the second, SD-card row.
        ShadowEnvironment.setExternalStorageRemovable(card, true)
        val activity = Robolectric.buildActivity(DownloadPathActivity::class.java, Intent(app, DownloadPathActivity::class.java))
            .setup().get()
        val list = activity.binding.rvPaths
        // Runs pending main-looper work, then measures with unspecified specs and lays out at
        // 1080x1920, so the list creates its child rows before they are read.
        fun rows(): List<CheckedTextView> {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it) as CheckedTextView }
        }
        // Waits up to 5 s of real time for the background load to fill the adapter.
        val deadline = System.currentTimeMillis() + 5000
        while (activity.adapter.itemCount == 0 && System.currentTimeMillis() < deadline) Thread.sleep(10)

        var rows = rows()
        assertEquals(2, rows.size)
        assertTrue(rows[0].text.startsWith("应用存储（可用 ") && rows[0].text.endsWith(app.filesDir.path))
        assertTrue(rows[1].text.startsWith("SD卡（可用 ") && rows[1].text.endsWith(card.path))
        // With nothing stored yet, the app storage row starts checked.
        assertEquals(listOf(true, false), rows.map { it.isChecked })

        // The click stores the card's path, and the next rows() call lets the list rebind so the
        // check moves to that row.
        rows[1].performClick()
        rows = rows()
        assertEquals(card.path, SharedPrefsHolder.prefs.getString(DownloadPathAdapter.KEY_DOWNLOAD_PATH, null))
        assertEquals(listOf(false, true), rows.map { it.isChecked })
    }
}

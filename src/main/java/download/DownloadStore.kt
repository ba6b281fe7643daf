/*
 * Keeps one row per downloaded episode in an SQLite table keyed by series id code and episode id.
 * save stamps each row with the current time, which seriesIdCodes uses to order series by their
 * latest save, and queryEpisodes reads one series back as Episode objects. The companion hands out
 * one shared store.
 */
package download

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.selrevik.video.bean.parcel.Episode
import framework.Framework

/**
 * The downloaded episodes, by series, in a database on the device.
 */
class DownloadStore(val context: Context) : SQLiteOpenHelper(context, "download.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The two-column key makes a second save of the same episode replace its row rather than
        // add a duplicate.
        db.execSQL(
            "CREATE TABLE episode (series_id_code TEXT NOT NULL, episode_id INTEGER NOT NULL, " +
                "display_name TEXT NOT NULL, time INTEGER NOT NULL, PRIMARY KEY (series_id_code, episode_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun save(episode: Episode) {
        val values = ContentValues().apply {
            put("series_id_code", episode.seriesIdCode)
            put("episode_id", episode.id)
            put("display_name", episode.displayName)
            put("time", System.currentTimeMillis())
        }
        // On a key clash the old row is replaced, so the name and the time are refreshed.
        writableDatabase.insertWithOnConflict("episode", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /** The episodes stored for the series, in episode order. */
    fun queryEpisodes(showIdCode: String): List<Episode> =
        readableDatabase.rawQuery(
            "SELECT episode_id, display_name FROM episode WHERE series_id_code = ? ORDER BY episode_id",
            arrayOf(showIdCode)
        ).use { c ->
            List(c.count) {
                // The list is sized from the cursor's row count, and each element moves the cursor
                // one row on, so rows keep the query's order.
                c.moveToNext()
                Episode(c.getInt(0), showIdCode, c.getString(1))
            }
        }

    /** The series that have stored episodes, the latest stored first. */
    fun seriesIdCodes(): List<String> =
        readableDatabase.rawQuery(
            "SELECT series_id_code FROM episode GROUP BY series_id_code ORDER BY MAX(time) DESC", null
        ).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }

    companion object {
        private var store: DownloadStore? = null

        /** The store of the running application. */
        val instance: DownloadStore
            /**
             * A cached store is reused only while it was built on the current Framework.context;
             * otherwise a new one is built and cached.
             */
            @Synchronized get() = store?.takeIf { it.context === Framework.context }
                ?: DownloadStore(Framework.context).also { store = it }
    }
}

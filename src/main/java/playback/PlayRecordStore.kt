/*
 * Saves where each episode was left off in an SQLite table keyed by series id code and episode id.
 * Each save also raises a counter flow so observers know to read again. query finds one episode's
 * record and queryAll lists them all by save time; both go through read, which adds a caller's
 * clause to a fixed column list. The companion hands out one shared store.
 */
package playback

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import framework.Framework
import kotlinx.coroutines.flow.MutableStateFlow

/** Where an episode was left: position and duration in milliseconds, time of the save. */
data class PlayRecord(
    val seriesIdCode: String,
    val episodeId: Int,
    val seriesTitle: String?,
    val episodeName: String?,
    val position: Int,
    val duration: Int,
    val time: Long,
)

/**
 * The play records, one per episode, in a database on the device.
 */
class PlayRecordStore(val context: Context) : SQLiteOpenHelper(context, "play_record.db", null, 1) {

    /** Counts the saves, so readers can follow the records. */
    val changes = MutableStateFlow(0)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE play_record (series_id_code TEXT NOT NULL, episode_id INTEGER NOT NULL, " +
                "series_title TEXT, episode_name TEXT, position INTEGER NOT NULL, duration INTEGER NOT NULL, " +
                "time INTEGER NOT NULL, PRIMARY KEY (series_id_code, episode_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun save(record: PlayRecord) {
        val values = ContentValues().apply {
            put("series_id_code", record.seriesIdCode)
            put("episode_id", record.episodeId)
            put("series_title", record.seriesTitle)
            put("episode_name", record.episodeName)
            put("position", record.position)
            put("duration", record.duration)
            put("time", record.time)
        }
        // A save for an episode already stored replaces its row, so each episode keeps only its
        // latest position.
        writableDatabase.insertWithOnConflict("play_record", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        // The counter is raised only after the write returns, so an observer reacting to it reads
        // the new row.
        changes.value++
    }

    fun query(seriesIdCode: String?, episodeId: Int?): PlayRecord? {
        // With either key missing there is nothing to look up, so null comes back without opening
        // the database.
        if (seriesIdCode == null || episodeId == null) return null
        // The pair is the primary key, so at most one row matches.
        return read("WHERE series_id_code = ? AND episode_id = ?", seriesIdCode, episodeId.toString()).firstOrNull()
    }

    /** All records, the latest first. */
    fun queryAll(): List<PlayRecord> = read("ORDER BY time DESC")

    /**
     * The where text is pasted into the SQL and must be a WHERE or ORDER BY clause or empty;
     * values go through args as bound parameters.
     */
    private fun read(where: String, vararg args: String): List<PlayRecord> =
        readableDatabase.rawQuery(
            "SELECT series_id_code, episode_id, series_title, episode_name, position, duration, time " +
                "FROM play_record $where", args
        ).use { c ->
            List(c.count) {
                c.moveToNext()
                // The column indexes follow the order of the SELECT list above.
                PlayRecord(c.getString(0), c.getInt(1), c.getString(2), c.getString(3), c.getInt(4), c.getInt(5), c.getLong(6))
            }
        }

    companion object {
        private var store: PlayRecordStore? = null

        /** The store of the running application. */
        val instance: PlayRecordStore
            /**
             * A cached store is reused only while it was built on the current Framework.context;
             * otherwise a new one is built and cached.
             */
            @Synchronized get() = store?.takeIf { it.context === Framework.context }
                ?: PlayRecordStore(Framework.context).also { store = it }
    }
}

package im

import android.database.sqlite.SQLiteDatabase

/** One write to the IM message store; true when it took effect (DeferredAction tag 25 retries it up to five times). */
fun interface MsgDbOperation {
    fun execute(db: SQLiteDatabase): Boolean
}

package im

import android.database.sqlite.SQLiteDatabase

/** The IM message store: its database and who hears whether each operation succeeded. */
class MsgDbCache(val database: SQLiteDatabase, val callback: Callback) {
    interface Callback {
        fun onSuccess(operation: MsgDbOperation)

        fun onFailure(operation: MsgDbOperation)
    }
}

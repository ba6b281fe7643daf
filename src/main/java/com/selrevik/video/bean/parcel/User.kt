/*
 * Makes a user's id, nickname and avatar Parcelable: they are written in that order, and CREATOR
 * reads them back in the same order.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/** The public face of a user, e.g. a comment's author. */
data class User(
    val userId: Int = 0,
    val nickname: String? = null,
    val avatar: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(userId)
        dest.writeString(nickname)
        dest.writeString(avatar)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Reading out of order would swap nickname and avatar, both nullable strings, and raise no
         * error.
         */
        override fun createFromParcel(source: Parcel) =
            User(source.readInt(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<User>(size)
    }
}

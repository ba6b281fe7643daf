package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * A comment on an episode, or a reply when parentId is not 0. like == 1 when the current user likes it;
 * sonCount is the number of replies.
 */
data class EpComment(
    val id: Int = 0,
    val parentId: Int = 0,
    val message: String? = null,
    val user: User? = null,
    val like: Int = 0,
    val likeCount: Int = 0,
    val sonCount: Int = 0,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(parentId)
        dest.writeString(message)
        dest.writeParcelable(user, flags)
        dest.writeInt(like)
        dest.writeInt(likeCount)
        dest.writeInt(sonCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EpComment> {
        @Suppress("DEPRECATION")
        override fun createFromParcel(source: Parcel) = EpComment(
            source.readInt(), source.readInt(), source.readString(),
            source.readParcelable(User::class.java.classLoader), source.readInt(), source.readInt(), source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<EpComment>(size)
    }
}

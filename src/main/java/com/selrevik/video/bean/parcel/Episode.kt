package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/** One episode of a series; equality (all fields) is what marks the current episode in the chooser. */
data class Episode(
    val id: Int = 0,
    val seriesIdCode: String = "",
    val displayName: String = "",
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(seriesIdCode)
        dest.writeString(displayName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(source: Parcel) =
            Episode(source.readInt(), source.readString() ?: "", source.readString() ?: "")

        override fun newArray(size: Int) = arrayOfNulls<Episode>(size)
    }
}

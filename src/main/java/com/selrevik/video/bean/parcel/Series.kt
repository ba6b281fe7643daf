/*
 * Carries a show between Android components as a Parcelable. writeToParcel flattens its six fields
 * in declaration order, and CREATOR rebuilds a Series by reading them back in that same order.
 */
package com.selrevik.video.bean.parcel

import android.os.Parcel
import android.os.Parcelable

/** A show; isEpisodes == 1 marks one with several episodes. */
data class Series(
    val idCode: String = "",
    val showTitle: String? = null,
    val isEpisodes: Int = 0,
    val hot: Int = 0,
    val shareTxt: String? = null,
    val shareUrl: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idCode)
        dest.writeString(showTitle)
        dest.writeInt(isEpisodes)
        dest.writeInt(hot)
        dest.writeString(shareTxt)
        dest.writeString(shareUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Series> {
        /**
         * The reads must mirror writeToParcel exactly. A null idCode becomes an empty string,
         * while the other strings stay nullable.
         */
        override fun createFromParcel(source: Parcel) = Series(
            source.readString() ?: "", source.readString(), source.readInt(), source.readInt(),
            source.readString(), source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Series>(size)
    }
}

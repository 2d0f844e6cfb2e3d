/*
 * Holds app settings such as ad switches and counts, interstitial timing, version data, a download
 * string, a notice, server addresses and type ids, and lets Android pass them between components
 * as a Parcel. writeToParcel and createFromParcel must handle the fields in exactly the same
 * order, because a Parcel has no field names.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Config(val id: Int? = null, val showAdGlobal: Boolean = true, val showAdVideoNumber: Int = 3, val showAdMovieNumber: Int = 1, val showAdSkitsNumber: Int = 5, val interstitialAdTime: Int = 30, val versions: List<Int> = listOf(), val download: String = "", val versionText: String = "", val notice: String? = null, val serverIp: List<String> = emptyList(), val skitsTypeId: Int? = null, val movieTypeId: Int? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int is written as a flag followed by the value: id = 7 writes 1, 7, while
        // null writes only 0.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeInt(if (showAdGlobal) 1 else 0)
        dest.writeInt(showAdVideoNumber)
        dest.writeInt(showAdMovieNumber)
        dest.writeInt(showAdSkitsNumber)
        dest.writeInt(interstitialAdTime)
        // The count goes first so the reader knows how many ints follow: [3, 5] writes 2, 3, 5.
        dest.writeInt(versions.size)
        versions.forEach {
            dest.writeInt(it)
        }
        dest.writeString(download)
        dest.writeString(versionText)
        // Only notice may be null here; download and versionText are read back with !!.
        dest.writeString(notice)
        dest.writeStringList(serverIp)
        if (skitsTypeId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(skitsTypeId)
        }

        if (movieTypeId == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(movieTypeId)
        }
    }

    companion object CREATOR: Parcelable.Creator<Config> {
        /**
         * Each readInt call takes the next value in write order, so each argument position must
         * match the sequence written by writeToParcel, or later fields get shifted values.
         */
        override fun createFromParcel(source: Parcel): Config = Config(
                if (source.readInt() == 0) null else source.readInt(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                List(source.readInt()) {
                    source.readInt()
                },
                source.readString()!!,
                source.readString()!!,
                source.readString(),
                source.createStringArrayList()!!,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt())

        override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
    }
}

/*
 * Carries a search entry through an Android Parcel, with writeToParcel and
 * Creator.createFromParcel handling the nine fields in one fixed order. Nullable numbers are
 * written as a presence flag followed by the value, while strings rely on Parcel's own string
 * handling, so the reader must check each flag before it reads a number.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Search(
    val id: Int? = null,
    val title: String? = null,
    val label: String? = null,
    val isRecommend: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val isHot: Int? = null,
    val count: Int? = null,
    val status: Int? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Search> {
        /**
         * Arguments are evaluated left to right, so the reads follow the write order in
         * writeToParcel, and a field missing on either side would make every later value come from
         * the wrong slot.
         */
        override fun createFromParcel(parcel: Parcel) = Search(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<Search?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Search> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeNullableInt(id)
            writeString(title)
            writeString(label)
            writeNullableInt(isRecommend)
            writeString(createTime)
            writeString(updateTime)
            writeNullableInt(isHot)
            writeNullableInt(count)
            writeNullableInt(status)
        }
    }
}

// Writes a presence flag (0 or 1) followed by the value when present.
private fun Parcel.writeNullableInt(value: Int?) {
    // The helper is private to this file, so it does not clash with the identical one in the same
    // package.
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel layout is positional: createFromParcel must read fields in exactly the order
 * writeToParcel writes them. A field added on one side only shifts every later read.
 */
data class Type(
    val id: Int? = null,
    val name: String? = null,
    val sort: Int? = null,
    val pid: Int? = null,
    val status: Int? = null,
    val showHome: Int? = null,
    val showLibrary: Int? = null,
    val showSort: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
) : Parcelable {

    // Nullable ints are written as a presence flag (0 = null, 1 = present) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // writeString/readString carry null themselves, so strings need no presence flag.
        parcel.writeString(name)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (pid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pid)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (showHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showHome)
        }
        if (showLibrary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showLibrary)
        }
        if (showSort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showSort)
        }
        parcel.writeString(createTime)
        parcel.writeString(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Type> {
        override fun createFromParcel(parcel: Parcel): Type {
            // Kotlin evaluates arguments left to right, so the reads match the write order. Each
            // flag of 0 consumes one int; a flag of 1 consumes two.
            return Type(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start null and are filled by the Parcel machinery.
         */
        override fun newArray(size: Int): Array<Type?> {
            return arrayOfNulls(size)
        }
    }
}

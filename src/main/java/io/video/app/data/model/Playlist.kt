/*
 * Moves a playlist, including its nested videos, through an Android Parcel and back. writeToParcel
 * writes the fields in declaration order and Creator.createFromParcel reads them in that same
 * order, so both sides must change together: adding, removing or reordering a field on only one
 * side shifts every later read. Nullable numbers travel as a 0/1 presence flag followed by the
 * value, and isCollection is sent the same way as 1 or 0.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Playlist(
    val id: Int? = null,
    val userId: Int? = null,
    val title: String? = null,
    val pic: String? = null,
    val description: String? = null,
    val tags: String? = null,
    var status: Int? = null,
    val list: List<Video>? = null,
    val playCount: Int? = null,
    val collectionCount: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    var isCollection: Boolean? = null
) : Parcelable {
    class Creator : Parcelable.Creator<Playlist> {
        /**
         * Kotlin evaluates these arguments left to right, so each read fills the parameter that
         * matches the write order, and each presence flag is consumed before its value.
         */
        override fun createFromParcel(parcel: Parcel) = Playlist(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else ArrayList<Video>().apply {
                // A present list arrives as its element count followed by each Video in the form
                // its own writeToParcel wrote it.
                val count = parcel.readInt()
                repeat(count) { add(Video.CREATOR.createFromParcel(parcel)) }
            },
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Playlist?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * The field is exposed as a static because the Android framework looks up CREATOR on
         * Parcelable classes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Playlist> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // For example, id = 5 writes 1 then 5, while a null id writes only 0.
            writeNullableInt(id)
            writeNullableInt(userId)
            writeString(title)
            writeString(pic)
            writeString(description)
            writeString(tags)
            writeNullableInt(status)
            val videos = list
            if (videos == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(videos.size)
                for (video in videos) {
                    video.writeToParcel(this, flags)
                }
            }
            writeNullableInt(playCount)
            writeNullableInt(collectionCount)
            writeString(createTime)
            writeString(updateTime)
            writeString(avatar)
            writeString(nickname)
            writeNullableInt(isCollection?.run { if (this) 1 else 0 })
        }
    }
}

// Writes a presence flag (0 or 1) followed by the value when present.
private fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

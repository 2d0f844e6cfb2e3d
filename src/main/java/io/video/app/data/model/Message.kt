/*
 * Defines a nullable message record that Android can pass between components by flattening it into
 * a Parcel. writeToParcel and CREATOR.createFromParcel must handle the same ten fields in the same
 * order, because a Parcel is read back strictly in sequence. Each nullable Int or Boolean is
 * stored as a presence flag followed by its value, while strings are written directly.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Message(

    val id: Int? = null,
    val title: String? = null,
    val content: String? = null,

    val videoId: Int? = null,

    val typeId1: Int? = null,
    val type: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val status: Int? = null,

    var isRead: Boolean? = null
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<Message> {
            override fun createFromParcel(source: Parcel): Message {
                // Kotlin evaluates these arguments left to right, so each presence flag is read
                // just before its value. The argument order has to match writeToParcel field by
                // field, or every later field is read from the wrong position.
                return Message(
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * A null Int writes only 0. A non-null Int writes 1 and then the value, so id = 5 becomes 1, 5
     * and a null id becomes 0. Strings need no flag because writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }

        dest.writeString(title)
        dest.writeString(content)

        if (videoId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoId)
        }

        if (typeId1 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeId1)
        }

        if (type == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(type)
        }

        dest.writeString(createTime)
        dest.writeString(updateTime)

        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }

        if (isRead == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // true becomes 1, 1, false becomes 1, 0 and null becomes 0. createFromParcel turns the
            // second int back into a Boolean with != 0.
            dest.writeInt(if (isRead == true) 1 else 0)
        }
    }
}

/*
 * Holds one named play line and its PlayUrl entries, and flattens it into a Parcel as the name,
 * the entry count and then each PlayUrl. PlayUrl's own writeToParcel and CREATOR write and read
 * each entry.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

// 当前视频所有播放线路集合
data class PlayLine(
    val name: String,
    val list: List<PlayUrl>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<PlayLine> {
            override fun createFromParcel(source: Parcel): PlayLine {
                return PlayLine(
                    source.readString()!!,
                    ArrayList<PlayUrl>().apply {
                        // The range bound is evaluated once before looping, so the count is read a
                        // single time, ahead of the first entry.
                        for (i in 0 until source.readInt()) {
                            add(PlayUrl.CREATOR.createFromParcel(source))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<PlayLine?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(name)
            // The count must come before the entries so the reader knows how many to read. Two
            // entries write name, 2, then two name/url pairs.
            writeInt(list.size)

            for (url in list) {
                url.writeToParcel(dest, flags)
            }
        }
    }
}

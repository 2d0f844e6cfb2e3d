/*
 * Holds the name and address of one playback source and parcels them as two strings, name first
 * and then url. PlayLine nests these records inside its own parcel.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

// 当前视频播放地址
data class PlayUrl(
    val name: String,
    val url: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<PlayUrl> {
            override fun createFromParcel(source: Parcel): PlayUrl {
                // The name is read before the url, matching the write order.
                return PlayUrl(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<PlayUrl?> {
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
            writeString(url)
        }
    }
}

/*
 * Holds an actor's profile fields and makes them Parcelable so an Actor can travel in a Parcel.
 * writeToParcel and createFromParcel must keep one field order. The two nullable Int fields are
 * written as a 0 or 1 presence flag, followed by the value when present, while strings are written
 * directly because Parcel strings can carry null.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class Actor(
  val id: Int? = null,
  val name: String? = null,
  val en: String? = null,
  val area: String? = null,
  val birtharea: String? = null,
  val blood: String? = null,
  val content: String? = null,
  val height: String? = null,
  val weight: String? = null,
  val letter: String? = null,
  val pic: String? = null,
  val remarks: String? = null,
  val school: String? = null,
  val sex: String? = null,
  val starsign: String? = null,
  val works: String? = null,
  val createTime: String? = null,
  val updateTime: String? = null,
  val status: Int? = null
): Parcelable {

  /**
   * Adding, removing or reordering a field here without the same change in createFromParcel shifts
   * every later read; for example, id = 7 writes 1 then 7, while id = null writes only 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    val id = this.id
    if (id == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(id)
    }
    dest.writeString(name)
    dest.writeString(en)
    dest.writeString(area)
    dest.writeString(birtharea)
    dest.writeString(blood)
    dest.writeString(content)
    dest.writeString(height)
    dest.writeString(weight)
    dest.writeString(letter)
    dest.writeString(pic)
    dest.writeString(remarks)
    dest.writeString(school)
    dest.writeString(sex)
    dest.writeString(starsign)
    dest.writeString(works)
    dest.writeString(createTime)
    dest.writeString(updateTime)
    val status = this.status
    if (status == null) dest.writeInt(0) else {
      dest.writeInt(1)
      dest.writeInt(status)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Actor> {
    override fun createFromParcel(parcel: Parcel): Actor {
      // Reads fields in write order; each nullable Int reads its flag first and calls readInt
      // again only when the flag is nonzero, so a null takes one int and a present value takes
      // two.
      return Actor(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt())
    }

    override fun newArray(size: Int): Array<Actor?> {
      return arrayOfNulls(size)
    }
  }
}

/*
 * Holds one video's metadata: catalogue fields, credits, play and download lines, counters and
 * per-user flags. It is made Parcelable by hand. writeToParcel writes every property in
 * declaration order, and the private constructor reads them back in exactly that order. Nullable
 * numbers and booleans carry a leading 0/1 presence int, strings go through writeString, and lists
 * are written as a count followed by each element. CREATOR routes unparcelling into the private
 * constructor, so any field added, removed or reordered must change both sides at the same
 * position.
 */
package io.video.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Video metadata model.
 */
data class Video(
    // Basic Info
    val id: Int? = null,
    val typeId: Int? = null,
    val typeId1: Int? = null,
    val typeName: String? = null,
    val groupId: Int? = null,
    val name: String? = null,
    val sub: String? = null,
    val en: String? = null,
    val status: Int? = null,
    val letter: String? = null,
    val className: String? = null,
    
    // Images
    val pic: String? = null,
    val picThumb: String? = null,
    val picSlide: String? = null,
    val isSlide: Int? = null,
    val slideRecommend: Int? = null,
    
    // Credits
    val actor: String? = null,
    val actorList: List<Actor>? = null,
    val director: String? = null,
    val writer: String? = null,
    
    // Description
    val blurb: String? = null,
    val remarks: String? = null,
    val weekday: String? = null,
    val area: String? = null,
    val lang: String? = null,
    val year: String? = null,
    val state: String? = null,
    val tag: String? = null,
    val author: String? = null,
    val isEnd: Int? = null,
    val duration: String? = null,
    val score: String? = null,
    val pubDate: String? = null,
    
    // Douban
    val doubanId: Int? = null,
    val doubanScore: String? = null,
    
    // Content
    val content: String? = null,
    
    // Play sources
    val playFrom: String? = null,
    val playUrl: String? = null,
    val playUrlObj: List<PlayLine> = emptyList(),
    val downFrom: String? = null,
    val downUrl: String? = null,
    val downUrlObj: List<PlayLine> = emptyList(),
    
    // Statistics
    val playCount: Int? = null,
    val playCountDay: Int? = null,
    val playCountWeek: Int? = null,
    val playCountMonth: Int? = null,
    val collectionCount: Int? = null,
    val updateTime: String? = null,
    val createTime: String? = null,
    
    // User interaction
    var isChasing: Boolean? = null,
    var isCollection: Boolean? = null,
    
    // UI helpers
    var recommendationText: String? = null
) : Parcelable {
    
    // Rebuilds a Video purely by position, relying on Kotlin evaluating constructor arguments left
    // to right so the reads happen in the same sequence writeToParcel wrote them. For a nullable
    // Int, the first readInt is the presence flag, and a nonzero flag means the next int is the
    // value. For example, an id of 5 arrives as 1 then 5, while a null id arrives as a single 0.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Actor>().apply {
            // Reached only when actorList's presence flag was nonzero; then comes the element
            // count, and each Actor is consumed by Actor.CREATOR, which must read exactly what
            // Actor.writeToParcel wrote or every later field shifts.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Actor.CREATOR.createFromParcel(parcel))
            }
        },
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
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        ArrayList<PlayLine>().apply {
            // playUrlObj is non-nullable, so no presence flag precedes the count; a count of 0
            // yields an empty list rather than null.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(PlayLine.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        ArrayList<PlayLine>().apply {
            // Same layout as playUrlObj, for the download lines: a count followed by that many
            // PlayLine entries.
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(PlayLine.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString()
    )
    
    // Writes the layout the private constructor expects, field for field in declaration order.
    // Optional Ints are written as a flag and then the value, and Strings rely on writeString
    // handling null itself.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id == null) 0 else 1)
        if (id != null) parcel.writeInt(id)
        parcel.writeInt(if (typeId == null) 0 else 1)
        if (typeId != null) parcel.writeInt(typeId)
        parcel.writeInt(if (typeId1 == null) 0 else 1)
        if (typeId1 != null) parcel.writeInt(typeId1)
        parcel.writeString(typeName)
        parcel.writeInt(if (groupId == null) 0 else 1)
        if (groupId != null) parcel.writeInt(groupId)
        parcel.writeString(name)
        parcel.writeString(sub)
        parcel.writeString(en)
        parcel.writeInt(if (status == null) 0 else 1)
        if (status != null) parcel.writeInt(status)
        parcel.writeString(letter)
        parcel.writeString(className)
        parcel.writeString(pic)
        parcel.writeString(picThumb)
        parcel.writeString(picSlide)
        parcel.writeInt(if (isSlide == null) 0 else 1)
        if (isSlide != null) parcel.writeInt(isSlide)
        parcel.writeInt(if (slideRecommend == null) 0 else 1)
        if (slideRecommend != null) parcel.writeInt(slideRecommend)
        parcel.writeString(actor)
        // Null and empty are kept distinct: null writes just 0, while an empty list writes 1 then
        // a size of 0, and the reader restores an empty ArrayList.
        parcel.writeInt(if (actorList == null) 0 else 1)
        if (actorList != null) {
            parcel.writeInt(actorList.size)
            actorList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(director)
        parcel.writeString(writer)
        parcel.writeString(blurb)
        parcel.writeString(remarks)
        parcel.writeString(weekday)
        parcel.writeString(area)
        parcel.writeString(lang)
        parcel.writeString(year)
        parcel.writeString(state)
        parcel.writeString(tag)
        parcel.writeString(author)
        parcel.writeInt(if (isEnd == null) 0 else 1)
        if (isEnd != null) parcel.writeInt(isEnd)
        parcel.writeString(duration)
        parcel.writeString(score)
        parcel.writeString(pubDate)
        parcel.writeInt(if (doubanId == null) 0 else 1)
        if (doubanId != null) parcel.writeInt(doubanId)
        parcel.writeString(doubanScore)
        parcel.writeString(content)
        parcel.writeString(playFrom)
        parcel.writeString(playUrl)
        // No presence flag here because the list can never be null; the size alone tells the
        // reader how many PlayLine entries follow.
        parcel.writeInt(playUrlObj.size)
        playUrlObj.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(downFrom)
        parcel.writeString(downUrl)
        parcel.writeInt(downUrlObj.size)
        downUrlObj.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (playCount == null) 0 else 1)
        if (playCount != null) parcel.writeInt(playCount)
        parcel.writeInt(if (playCountDay == null) 0 else 1)
        if (playCountDay != null) parcel.writeInt(playCountDay)
        parcel.writeInt(if (playCountWeek == null) 0 else 1)
        if (playCountWeek != null) parcel.writeInt(playCountWeek)
        parcel.writeInt(if (playCountMonth == null) 0 else 1)
        if (playCountMonth != null) parcel.writeInt(playCountMonth)
        parcel.writeInt(if (collectionCount == null) 0 else 1)
        if (collectionCount != null) parcel.writeInt(collectionCount)
        parcel.writeString(updateTime)
        parcel.writeString(createTime)
        // isChasing is a var, so it is copied to a local to allow the smart cast. It is encoded as
        // a flag plus 1/0: true becomes 1,1, false becomes 1,0 and null becomes a single 0,
        // matching the constructor's readInt() != 0 decoding.
        val chasing = isChasing
        parcel.writeInt(if (chasing == null) 0 else 1)
        if (chasing != null) parcel.writeInt(if (chasing) 1 else 0)
        // isCollection uses the same three-state encoding as isChasing.
        val collection = isCollection
        parcel.writeInt(if (collection == null) 0 else 1)
        if (collection != null) parcel.writeInt(if (collection) 1 else 0)
        // recommendationText is the last value read by the constructor, so anything appended after
        // it must also be appended at the constructor's end.
        parcel.writeString(recommendationText)
    }
    
    // Returns 0, the value that reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }
    
    // The factory behind CREATOR; it is the only path into the private parcel constructor.
    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }
        
        /**
         * Returns an array sized as requested with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
    
    // Android looks up a static field named CREATOR on Parcelable classes; @JvmField exposes this
    // companion property as that static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }
}

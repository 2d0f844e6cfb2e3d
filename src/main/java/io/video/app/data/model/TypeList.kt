package io.video.app.data.model

/**
 * Holds list with its key. Unlike Type, it is not Parcelable.
 */
data class TypeList(
    val list: MutableList<Type>,
    val key: String
)

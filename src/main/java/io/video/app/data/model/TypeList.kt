package io.video.app.data.model

/**
 * Holds list with its key. Unlike Type, it is not Parcelable.
 */
data class TypeList(
    val list: List<Type>,
    val key: String
)

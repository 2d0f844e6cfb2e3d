/*
 * Holds the collection screen's tab titles, defaulting to two fixed labels.
 */
package io.video.app.ui.screen.collection

data class CollectionUiState(
    val tabs: List<String> = listOf("收藏", "片单")
)

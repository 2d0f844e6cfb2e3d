/*
 * Immutable request-form snapshot: empty text fields, a default type name, not submitting.
 */
package io.video.app.ui.screen.request

data class RequestUiState(
    val name: String = "",
    val director: String = "",
    val actor: String = "",
    val profile: String = "",
    val typeName: String = "电影",
    val isSubmitting: Boolean = false
)

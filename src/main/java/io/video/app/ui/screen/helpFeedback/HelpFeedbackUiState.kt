/*
 * Holds the feedback form's inputs, uploaded image URL, upload flag and submit outcome.
 */
package io.video.app.ui.screen.helpFeedback

data class HelpFeedbackUiState(
    val mobile: String = "",
    val recommendations: String = "",
    val imageUrl: String = "",
    val isUploading: Boolean = false,
    val submitResult: Pair<Boolean, String>? = null
)

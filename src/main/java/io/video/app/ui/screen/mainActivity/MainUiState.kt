/*
 * Holds main-screen state with defaults for every field, so a fresh instance has both ad flags on,
 * no user, the popup closed and index zero.
 */
package io.video.app.ui.screen.mainActivity

import io.video.app.data.model.Config
import io.video.app.data.model.User

data class MainUiState(
    val showOrdinaryAd: Boolean = true,
    val showPlayAd: Boolean = true,
    var config: Config = Config(),
    val newAppFilePath: String? = null,
    val versionCode: Int = 0,
    val openInvitedPopup: Boolean = false,
    val userInfo: User? = null,
    val invitationCode: String? = null,
    val invitedCount: Int = 0,
    val shareUrl: String? = null,
    val currentIndex: Int = 0,
    val isPip: Boolean = false,
    val messageCount:Int=0
)

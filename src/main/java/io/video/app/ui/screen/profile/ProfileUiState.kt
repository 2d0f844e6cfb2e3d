package io.video.app.ui.screen.profile

import io.video.app.data.model.User

/**
 * 个人中心 UI 状态
 * @param user 用户信息（可选）
 * @param avatar 当前头像地址
 * @param isUploadLoading 头像是否正在上传中
 */
data class ProfileUiState(
    val user: User? = null,
    val avatar: String = "",
    val isUploadLoading: Boolean = false
)

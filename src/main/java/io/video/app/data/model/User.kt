package io.video.app.data.model

/**
 * 用户信息。Returned by login/register/getUserInfo/updateUser, sent whole as the updateUser body and
 * stored as Gson JSON in prefs "user" / "user_info"; JSON field names are the property names.
 */
data class User(
    val id: Int? = null,
    val username: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val mobile: String? = null,
    val signature: String? = null,
    // 收藏的视频 id，逗号分隔
    val collectionVideo: String? = null,
    // 追更的视频 id，逗号分隔
    val chasing: String? = null,
    // 登录凭证，作为请求头 token 发送
    val token: String? = null
)

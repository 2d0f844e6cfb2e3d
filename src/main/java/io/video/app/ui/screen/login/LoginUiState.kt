/*
 * Holds one immutable snapshot of the login and register screen: the text fields of both forms,
 * the password-visibility toggles, and flags for loading, a pending toast and login success. The
 * defaults give the starting state in login mode.
 */
package io.video.app.ui.screen.login

data class LoginUiState(
    val isLoginMode: Boolean = true,
    val loginUserName: String = "",
    val loginPassword: String = "",
    val registerUserName: String = "",
    val registerPassword: String = "",
    val registerConfirmedPassword: String = "",
    val registerQuestion: String = "",
    val registerAnswer: String = "",
    val savePassword: Boolean = false,
    val showLoginPassword: Boolean = false,
    val showRegisterPassword: Boolean = false,
    val showRegisterConfirmedPassword: Boolean = false,
    val questionList: List<String> = listOf(
        "您的出生地是?",
        "您配偶的生日是?",
        "您的学号或工号是?",
        "您母亲的生日是?",
        "您父亲或母亲的名字是?",
        "您小学校名是?",
        "您喜欢看的电影是?",
    ),
    val loading: Boolean = false,
    val toastMessage: String? = null,
    val loginSuccess: Boolean = false,
)

package top.calmetra.cycapp.ui.login

/** One-off events of the login dialog. */
sealed interface LoginSideEffect {
    data class ShowMessage(val message: String) : LoginSideEffect
}

package top.calmetra.cycapp.ui.reset_pass

/** One-off events of the change-password screen. */
sealed interface ResetPasswordEffect {
    data class ShowMessage(val message: String) : ResetPasswordEffect

    data object NavigateBack : ResetPasswordEffect
}

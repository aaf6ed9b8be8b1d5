package top.calmetra.cycapp.ui.email

/** One-off events of the e-mail binding screen. */
sealed interface EmailSideEffect {
    data class ShowSnackBar(val message: String) : EmailSideEffect
}

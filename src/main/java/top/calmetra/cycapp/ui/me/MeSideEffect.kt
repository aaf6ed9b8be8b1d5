package top.calmetra.cycapp.ui.me

/** One-off events of the "me" tab. */
sealed interface MeSideEffect {
    data object OpenLogin : MeSideEffect

    data object OpenRegister : MeSideEffect

    data class ShowMessage(val message: String) : MeSideEffect

    data object ScrollToTop : MeSideEffect
}

package top.calmetra.cycapp.ui.register

/** One-off events of the register dialog. */
sealed interface RegisterSideEffect {
    data class Toast(val message: String) : RegisterSideEffect
}

package top.calmetra.cycapp.ui.retrieve_password

/** One-off events of the retrieve-password screen. */
sealed interface RetrievePasswordSideEffect {
    data class ShowMessage(val message: String) : RetrievePasswordSideEffect
}

package top.calmetra.cycapp.ui.sponsor

/** One-off events of the sponsor screen. */
sealed interface SponsorEffect {
    data class ToastEffect(val message: String) : SponsorEffect
}

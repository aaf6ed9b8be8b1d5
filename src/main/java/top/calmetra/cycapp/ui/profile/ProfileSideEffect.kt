package top.calmetra.cycapp.ui.profile

/** One-off events of the profile screen. */
sealed interface ProfileSideEffect {
    data class ShowSnackBar(val message: String) : ProfileSideEffect
}

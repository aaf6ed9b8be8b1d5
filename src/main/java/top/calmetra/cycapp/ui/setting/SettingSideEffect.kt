package top.calmetra.cycapp.ui.setting

/** One-off events of the settings screen. */
sealed interface SettingSideEffect {
    data class Toast(val message: String) : SettingSideEffect

    data object UpdateAvailable : SettingSideEffect
}

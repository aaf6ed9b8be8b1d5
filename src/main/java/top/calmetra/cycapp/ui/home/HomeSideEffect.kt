package top.calmetra.cycapp.ui.home

/** One-off events of the home tab. */
sealed interface HomeSideEffect {
    /** Scroll the tabs to the nav entry with this id. */
    data class ScrollToNav(val navId: Int) : HomeSideEffect
}

package top.calmetra.cycapp.ui.search

/** One-off events of the search screen. */
sealed interface SearchSideEffect {
    /** Search for a keyword picked from the history, hot words or hints. */
    data class Search(val keyword: String) : SearchSideEffect
}

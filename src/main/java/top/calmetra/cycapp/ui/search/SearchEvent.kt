package top.calmetra.cycapp.ui.search

/** What the search bar last did: nothing yet, a search, a hint lookup, or a reset. */
sealed interface SearchEvent {
    data object None : SearchEvent

    data class Search(val text: String) : SearchEvent

    data class HiltSearch(val text: String) : SearchEvent

    data object Reset : SearchEvent
}

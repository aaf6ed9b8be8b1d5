package app.data.domain

/** The completions of video/search_suggest for what is typed. */
data class SearchSuggestions(val suggestions: List<String>)

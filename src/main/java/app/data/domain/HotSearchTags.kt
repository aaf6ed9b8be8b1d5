package app.data.domain

/** The hot search words of video/search_hot. */
data class HotSearchTags(val tags: List<String>)

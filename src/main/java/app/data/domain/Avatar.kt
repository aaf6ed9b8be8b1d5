package app.data.domain

/** One avatar of user/avatar_list. */
data class Avatar(val imgUrl: String)

package top.calmetra.model

/** One filter of a category: its kind and the options offered. */
data class NavFilter(val type: NavType, val options: List<*>)

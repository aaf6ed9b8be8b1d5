/*
 * Pairs a ranking's name with its list of entries, whose element type is not fixed.
 */
package app.data.domain

data class RankData(
    val name: String,
    val list: List<*>
)

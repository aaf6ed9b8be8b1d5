/*
 * Immutable player metadata: url, names, title and neighbour-video flags.
 */
package top.calmetra.cycapp.ui.player

data class PlayerInfo(
    val url: String,
    val name: String,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val title: String,
)

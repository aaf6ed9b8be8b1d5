/*
 * Name and index pair that PlayerScreenState builds from each video URL.
 */
package top.calmetra.cycapp.ui.player

data class SelectableVideoItem(
    val name: String,
    val index: Int,
)

/*
 * Pairs a search type's display title with its integer type id.
 */
package top.calmetra.cycapp.ui.search

data class TitleDate(
    val title: String,
    val typeId: Int
)

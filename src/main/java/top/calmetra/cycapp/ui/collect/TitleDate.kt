/*
 * Pairs a title string with an integer collect type.
 */
package top.calmetra.cycapp.ui.collect

data class TitleDate(
    val title: String,
    val collectType: Int
)

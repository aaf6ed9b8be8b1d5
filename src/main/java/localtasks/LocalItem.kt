/*
 * Immutable record that pairs a numeric id with a title and cover string.
 */
package localtasks

data class LocalItem(
    val id: Int,
    val title: String,
    val cover: String
)

/*
 * Production credits whose fields all default to null or an empty cast list.
 */
package app.data.domain

data class ProductionInfo(
    val originalAuthor: String? = null,
    val director: String? = null,
    val cast: List<String> = emptyList(),
)

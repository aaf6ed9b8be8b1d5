/*
 * A discover category with its id, name and offered filter values.
 */
package app.data.domain

data class DiscoverVideoCategory(
    val id: Int,
    val name: String,
    val filterOptions: DiscoverCategoryFilterOptions,
)

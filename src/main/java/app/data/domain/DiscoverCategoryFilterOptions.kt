/*
 * Groups four string lists of tags, regions, languages and years.
 */
package app.data.domain

data class DiscoverCategoryFilterOptions(
    val tags: List<String>,
    val regions: List<String>,
    val languages: List<String>,
    val years: List<String>,
)

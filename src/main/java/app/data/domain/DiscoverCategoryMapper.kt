/*
 * Maps a navigation category DTO to the domain category, splitting each comma-separated filter
 * string into a list.
 */
package app.data.domain

import app.data.api.dto.NavigationCategoryDto

/**
 * Blank pieces are dropped, so "a,,b" yields [a, b] and an empty string yields an empty list.
 */
fun NavigationCategoryDto.toDiscoverVideoCategory() = DiscoverVideoCategory(
    id = categoryId,
    name = categoryName,
    filterOptions = DiscoverCategoryFilterOptions(
        tags = filterOptions.tags.split(",").filter { it.isNotBlank() },
        regions = filterOptions.regions.split(",").filter { it.isNotBlank() },
        languages = filterOptions.languages.split(",").filter { it.isNotBlank() },
        years = filterOptions.years.split(",").filter { it.isNotBlank() },
    ),
)

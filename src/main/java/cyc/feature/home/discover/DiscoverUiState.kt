/*
 * Immutable snapshot that DiscoverState replaces through copy. Filter indexes are 1-based into the
 * matching filterOptions list, and 0 means no filter.
 */
package cyc.feature.home.discover

import app.data.domain.DiscoverCategoryFilterOptions
import app.data.domain.VideoDetail

data class DiscoverUiState(
    val selectedSort: SortType = SortType.LATEST,
    val selectedYearIndex: Int = 0,
    val selectedTagIndex: Int = 0,
    val selectedRegionIndex: Int = 0,
    val selectedLanguageIndex: Int = 0,
    val isLoading: Boolean = false,
    val error: String? = null,
    val videos: List<VideoDetail> = emptyList(),
    val filterOptions: DiscoverCategoryFilterOptions? = null,
)

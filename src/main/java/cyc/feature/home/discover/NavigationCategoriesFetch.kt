/*
 * Fetches the navigation category list through the index API and returns its Result unchanged.
 */
package cyc.feature.home.discover

import cyc.data.api.IndexApi
import app.data.domain.DiscoverVideoCategory

class NavigationCategoriesFetch {
    suspend fun fetch(): Result<List<DiscoverVideoCategory>> =
        IndexApi.getNavigationCategories()
}

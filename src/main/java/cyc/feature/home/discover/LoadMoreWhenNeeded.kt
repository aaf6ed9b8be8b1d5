/*
 * Requests the next page when asked, unless the shared state already reports loading.
 */
package cyc.feature.home.discover

class LoadMoreWhenNeeded(private val state: DiscoverState) {
    suspend operator fun invoke(shouldLoad: Boolean) {
        if (shouldLoad && !state.uiState.value.isLoading) {
            state.loadNextPage()
        }
    }
}

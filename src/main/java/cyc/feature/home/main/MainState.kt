/*
 * Models the home screen as loading, an error message, or loaded banner ads with video groups.
 */
package cyc.feature.home.main

import app.data.domain.Advertisement
import app.data.domain.HomepageVideoGroup

sealed class MainState {
    data object Loading : MainState()
    data class Error(val message: String) : MainState()
    data class Success(
        val homeBanner: List<Advertisement>,
        val contentSections: List<HomepageVideoGroup>
    ) : MainState()
}

/*
 * Defines the app's navigation destinations as one sealed hierarchy of kotlinx.serialization keys.
 * Screen arguments travel as constructor properties, and argument-free screens are singleton
 * objects. Objects such as Home, Settings, Player and Tool also group related keys by nesting.
 * Each nested key still implements Route directly and is not a subtype of its enclosing object.
 */
package cyc.data.navigation

import androidx.navigation3.runtime.NavKey
import app.data.domain.VideoId
import kotlinx.serialization.Serializable

/**
 * Because the interface is sealed, a when over Route can be exhaustive. Adding a destination then
 * forces every such when to handle it.
 */
sealed interface Route : NavKey {
    @Serializable
    data object Home : Route {
        @Serializable
        data object Main : Route
        @Serializable
        data class Discover(val categoryTypeId: Int? = null) : Route
        @Serializable
        data object Weekly : Route
        @Serializable
        data object Rank : Route
        @Serializable
        data object Profile : Route
    }

    @Serializable data object Search : Route
    @Serializable data class SeasonalAnime(val categoryId: Int, val categoryName: String) : Route
    @Serializable
    data class SponsorPayment(
        val productId: String,
        val productName: String,
        val price: Int,
        val paymentType: String
    ) : Route
    @Serializable data object Settings : Route {
        @Serializable data object AppSettings : Route
        @Serializable data object ChangePassword : Route
        @Serializable data object ChangeEmail : Route
        @Serializable data object RetrievePassword : Route
    }

    @Serializable data object Player : Route {
        /**
         * Online and Offline carry the same VideoId, so only the key's type tells the two playback
         * modes apart.
         */
        @Serializable
        data class Online(val videoId: VideoId) : Route
        @Serializable
        data class Offline(val videoId: VideoId) : Route
    }

    @Serializable data object Download : Route
    @Serializable data object History : Route
    @Serializable data object Collect : Route
    @Serializable data object ProfileEdit : Route

    @Serializable
    data object Tool : Route {
        /** The web page screen's page, under the names its view model reads: [text] is an address when [url], else HTML; [id] is shown as its title. */
        @Serializable
        data class WebView(val id: String, val url: Boolean = false, val text: String) : Route
    }
}

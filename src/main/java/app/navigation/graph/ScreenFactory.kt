package app.navigation.graph

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cyc.data.navigation.Route
import cyc.feature.home.discover.DiscoverScreen
import cyc.feature.home.main.MainScreen
import cyc.feature.home.profile.ProfileEditScreen
import cyc.feature.home.profile.ProfileScreen
import cyc.feature.home.rank.RankScreen
import cyc.feature.home.seasonal.SeasonalAnimeScreen
import cyc.feature.home.sponsor.SponsorPaymentScreen
import cyc.feature.home.weekly.WeeklyScreen

/** The screen each route of the navigation graph shows, with the route's arguments passed on. */
object ScreenFactory {
    // Compose refuses a composable named main without parameters, so this one takes the screen's
    // modifier.
    @Composable
    fun main(modifier: Modifier = Modifier) = MainScreen(modifier)

    @Composable
    fun discover(route: Route.Home.Discover) = DiscoverScreen(categoryTypeId = route.categoryTypeId)

    @Composable
    fun rank() = RankScreen()

    @Composable
    fun weekly() = WeeklyScreen()

    @Composable
    fun profile() = ProfileScreen()

    @Composable
    fun seasonalAnime(route: Route.SeasonalAnime) = SeasonalAnimeScreen(route.categoryId, route.categoryName)

    @Composable
    fun profileEdit() = ProfileEditScreen()

    @Composable
    fun sponsorPayment(route: Route.SponsorPayment) =
        SponsorPaymentScreen(route.productId, route.productName, route.price, route.paymentType)
}

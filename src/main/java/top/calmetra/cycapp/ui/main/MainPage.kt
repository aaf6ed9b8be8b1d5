/*
 * Fixes the main screen's pages as four singleton data objects; each holds a name string, an icon
 * drawer given the selected flag, and a content drawer.
 */
package top.calmetra.cycapp.ui.main

import androidx.compose.runtime.Composable

sealed class MainPage(
    val name: String,
    val icon: @Composable (selected: Boolean) -> Unit,
    val content: @Composable () -> Unit,
) {
    /**
     * Each page points at lambdas stored once in MainScreenLambdas, so the same instances are
     * handed out on every access.
     */
    data object HomePage : MainPage(
        name = "home",
        icon = MainScreenLambdas.homeIconLambda,
        content = MainScreenLambdas.homeScreenLambda
    )

    data object WeeklyPage : MainPage(
        name = "weekly",
        icon = MainScreenLambdas.weeklyIconLambda,
        content = MainScreenLambdas.weeklyScreenLambda
    )

    data object DiscoverPage : MainPage(
        name = "discover",
        icon = MainScreenLambdas.discoverIconLambda,
        content = MainScreenLambdas.discoverScreenLambda
    )

    data object MePage : MainPage(
        name = "me",
        icon = MainScreenLambdas.meIconLambda,
        content = MainScreenLambdas.meScreenLambda
    )
}

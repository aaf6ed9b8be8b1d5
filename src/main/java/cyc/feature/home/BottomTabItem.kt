/*
 * Defines the bottom bar's tabs. Each constant stores its navigation route, and its icon and label
 * are chosen by a when over the constant.
 */
package cyc.feature.home

import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.tv
import app.icons2.fire
import app.resources.vectors.getHome26
import app.resources.vectors.getPlanet26
import app.resources.vectors.getProfile26
import cyc.core.ui.AppIcons
import cyc.data.navigation.Route
import org.jetbrains.compose.resources.StringResource
import resources.Res
import resources.tabDiscover
import resources.tabMain
import resources.tabProfile
import resources.tabRank
import resources.tabWeekly

/**
 * The home tabs of the bottom bar, in their order, each with the route it shows, its icon and its
 * label.
 */
enum class BottomTabItem(val route: Route) {
    Main(Route.Home.Main),
    /**
     * Discover is the only route built by a call. It is called here with no arguments, once, when
     * the enum constant is created.
     */
    Discover(Route.Home.Discover()),
    Rank(Route.Home.Rank),
    Weekly(Route.Home.Weekly),
    Profile(Route.Home.Profile);

    /**
     * The icons come from different AppIcons sets: Weekly from primary, Rank from disabled, and
     * the others from secondary.
     */
    val icon: ImageVector
        get() = when (this) {
            Main -> AppIcons.secondary.getHome26
            Discover -> AppIcons.secondary.getPlanet26
            Weekly -> AppIcons.primary.tv
            Rank -> AppIcons.disabled.fire
            Profile -> AppIcons.secondary.getProfile26
        }

    /**
     * Like icon, this when is exhaustive over the constants and has no else, so a new tab will not
     * compile until it gets both an icon and a label.
     */
    val label: StringResource
        get() = when (this) {
            Main -> Res.StringKeys.tabMain
            Discover -> Res.StringKeys.tabDiscover
            Weekly -> Res.StringKeys.tabWeekly
            Rank -> Res.StringKeys.tabRank
            Profile -> Res.StringKeys.tabProfile
        }
}

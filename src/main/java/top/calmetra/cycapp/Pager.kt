/*
 * Defines the routes of the older screens' navigation graph and the composition local through
 * which those screens reach its controller. Each page computes its route once, when its object is
 * created, from its name and its declared arguments.
 */
package top.calmetra.cycapp

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument

/**
 * The pages of the older screens' NavHost. A page with arguments has the route
 * "pageName?a={a}&b={b}", which Pager.toRoute fills in.
 */
sealed class Pager(val pageName: String, val arguments: List<NamedNavArgument> = emptyList()) {
    /**
     * Arguments become query parameters joined by & after a single ?. For Player this gives
     * "player?video_id={video_id}&video_name={video_name}". A page with no arguments, such as
     * Collect, keeps the bare name "collect".
     */
    val route: String =
        if (arguments.isEmpty()) pageName
        else pageName + arguments.joinToString("&", prefix = "?") { "${it.name}={${it.name}}" }

    data object Collect : Pager("collect")
    data object Download : Pager("download")
    data object DownloadRun : Pager("download_run")
    data object History : Pager("history")
    data object Notice : Pager("notice")
    data object Profile : Pager("profile")
    data object Rank : Pager("rank")
    data object RetrievePassword : Pager("retrieve_password")
    data object Search : Pager("search")
    data object Settings : Pager("settings")
    data object Sponsor : Pager("sponsor")
    /**
     * Both arguments are declared IntType, so the values put into this route must be integers.
     */
    data object LocalPlayer : Pager(
        "local_player",
        listOf(navArgument("video_id") { type = NavType.IntType }, navArgument("video_index") { type = NavType.IntType }),
    )
    data object Player : Pager(
        "player",
        listOf(navArgument("video_id") { type = NavType.IntType }, navArgument("video_name") { type = NavType.StringType }),
    )
    data object PreferVideo : Pager(
        "prefer_video",
        listOf(navArgument("id") { type = NavType.IntType }, navArgument("title") { type = NavType.StringType }),
    )
    /**
     * url is declared BoolType with a default of false, so a route may leave it out. id and text
     * have no default.
     */
    data object WebView : Pager(
        "web_view",
        listOf(
            navArgument("id") { type = NavType.StringType },
            navArgument("url") { type = NavType.BoolType; defaultValue = false },
            navArgument("text") { type = NavType.StringType },
        ),
    )
}

/** The NavHost controller of the older screens, provided by the host that builds the NavHost. */
val LocalNavController: ProvidableCompositionLocal<NavHostController> =
    staticCompositionLocalOf { error("LocalNavController not provided") }

/**
 * The JvmName makes Java callers see this getter as localNavController().
 */
@JvmName("localNavController")
fun getLocalNavController(): ProvidableCompositionLocal<NavHostController> = LocalNavController

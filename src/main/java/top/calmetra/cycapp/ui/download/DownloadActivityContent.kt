/*
 * Builds the root UI for the download screens. It is a themed navigation host that starts at the
 * download list and has routes to the download run screen and the local player. The dark theme
 * follows the system setting and is read again on every recomposition.
 */
package top.calmetra.cycapp.ui.download

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cyc.core.ui.CycTheme
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.ui.player.LocalPlayerScreen
import top.calmetra.cycapp.ui.common.KeyEventHandler
import top.calmetra.cycapp.ui.common.LocalKeyEventHandlers

@Composable
fun DownloadActivityContent(keyEventHandlers: MutableList<KeyEventHandler>) {
    // Remembered, so the same controller survives recomposition; the host and the composition
    // local both use it.
    val navController: NavHostController = rememberNavController()

    CycTheme(darkTheme = isSystemInDarkTheme()) {
        // Gives every screen below the caller's mutable key handler list and this nav controller,
        // so screens can add key handlers and navigate without extra parameters.
        CompositionLocalProvider(
            LocalKeyEventHandlers provides keyEventHandlers,
            LocalNavController provides navController,
        ) {
            NavHost(
                navController = navController,
                startDestination = Pager.Download.route,
            ) {
                composable(Pager.Download.route) { DownloadScreen() }
                composable(Pager.DownloadRun.route) { DownloadRunScreen() }
                val pager = Pager.LocalPlayer
                // Only this route is given an argument list, taken from Pager.LocalPlayer.
                composable(pager.route, arguments = pager.arguments) { LocalPlayerScreen() }
            }
        }
    }
}

/*
 * Holds the navigation destination bodies for the download, run and local player screens as
 * reusable lambdas. Each one ignores its back stack entry and just renders its screen.
 */
package top.calmetra.cycapp.ui.download

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import top.calmetra.cycapp.ui.player.LocalPlayerScreen

internal object DownloadComposables {
    val downloadScreenRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { DownloadScreen() }
    val runScreenRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { DownloadRunScreen() }
    val playerScreenRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { LocalPlayerScreen() }
}

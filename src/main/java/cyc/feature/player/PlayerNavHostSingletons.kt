/*
 * Holds the composable lambdas that draw the online and offline player routes. Both pass the
 * route's video id on to PlayerScreen, so the two pages differ only in which route type they
 * accept.
 */
package cyc.feature.player

import androidx.compose.runtime.Composable
import cyc.data.navigation.Route

/**
 * 在线与离线播放路由的页面内容。
 */
internal object PlayerNavHostSingletons {
    val onlineEntryLambda: @Composable (Route.Player.Online) -> Unit = { OnlinePlayerContent(it) }

    val offlineEntryLambda: @Composable (Route.Player.Offline) -> Unit = { OfflinePlayerContent(it) }

    @Composable
    private fun OnlinePlayerContent(online: Route.Player.Online) {
        PlayerScreen(online.videoId)
    }

    @Composable
    private fun OfflinePlayerContent(offline: Route.Player.Offline) {
        PlayerScreen(offline.videoId)
    }
}

/*
 * Registers navigation entries for the online and offline player routes. Each entry uses its
 * route's string form as the content key and a lambda held in PlayerNavHostSingletons to draw the
 * page.
 */
package cyc.feature.player

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import cyc.data.navigation.Route

/**
 * 注册在线与离线播放页的导航入口。
 */
fun EntryProviderScope<NavKey>.registerPlayerEntries() {
    addEntryProvider(
        Route.Player.Online::class,
        OnlineContentKeyFunction,
        emptyMap(),
        PlayerNavHostSingletons.onlineEntryLambda,
    )
    addEntryProvider(
        Route.Player.Offline::class,
        OfflineContentKeyFunction,
        emptyMap(),
        PlayerNavHostSingletons.offlineEntryLambda,
    )
}

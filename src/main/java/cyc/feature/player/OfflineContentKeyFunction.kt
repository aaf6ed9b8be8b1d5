/*
 * Uses the route's string form as the offline player page's content key.
 */
package cyc.feature.player

/**
 * 离线播放页内容键。
 */
internal object OfflineContentKeyFunction : (Any) -> Any {
    override fun invoke(route: Any): Any = route.toString()
}

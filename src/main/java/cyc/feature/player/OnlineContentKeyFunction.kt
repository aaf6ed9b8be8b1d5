package cyc.feature.player

import androidx.navigation3.runtime.defaultContentKey

/**
 * 在线播放页内容键。
 */
internal object OnlineContentKeyFunction : (Any) -> Any {
    /**
     * Uses the library's default content key for the route.
     */
    override fun invoke(route: Any): Any = defaultContentKey(route)
}

package cyc.feature.player

/**
 * 在线播放页内容键。
 */
internal object OnlineContentKeyFunction : (Any) -> Any {
    /**
     * The library's default content key: the route's string form.
     */
    override fun invoke(route: Any): Any = route.toString()
}

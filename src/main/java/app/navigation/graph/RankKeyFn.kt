package app.navigation.graph

/**
 * Keys this entry by the route value's string, the library's default content key (its
 * defaultContentKey is internal).
 */
object RankKeyFn : (Any) -> Any {
    override fun invoke(value: Any): Any = value.toString()
}

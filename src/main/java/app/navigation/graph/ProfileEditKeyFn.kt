package app.navigation.graph

/**
 * Keys this entry by the route value's string, the library's default content key (its
 * defaultContentKey is internal).
 */
object ProfileEditKeyFn : (Any) -> Any {
    override fun invoke(value: Any): Any = value.toString()
}

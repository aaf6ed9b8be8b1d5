package app.navigation.graph

import androidx.navigation3.runtime.defaultContentKey

/**
 * Keys this entry by the library's default content key for the route value.
 */
object ProfileKeyFn : (Any) -> Any {
    override fun invoke(value: Any): Any = defaultContentKey(value)
}

/*
 * A shared transform that ignores its argument and always returns null.
 */
package cyc.feature.home.discover

object NullFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

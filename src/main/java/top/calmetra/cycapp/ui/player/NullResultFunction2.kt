/*
 * A second single-argument function that ignores its input and returns null.
 */
package top.calmetra.cycapp.ui.player

object NullResultFunction2 : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}

/*
 * A function object that ignores its argument and always returns null.
 */
package top.calmetra.cycapp.ui.player

private object DiscardInput : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = null
}

/*
 * A function object that drops its argument and returns null every time.
 */
package top.calmetra.cycapp.ui.player

private object IgnoreInput : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? = null
}

/*
 * Key function that ignores its item and always returns null.
 */
package top.calmetra.cycapp.ui.player

private object NullKeyFunction: (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}

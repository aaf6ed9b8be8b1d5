/*
 * Singleton callback that ignores its argument and always returns null.
 */
package top.calmetra.cycapp.ui.player

/**
 * 始终返回 null 的回调。
 */
internal object NullVoidFunction : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}

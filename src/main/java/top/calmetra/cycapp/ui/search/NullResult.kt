package top.calmetra.cycapp.ui.search

/** Function that ignores its argument and always yields null. */
object NullResult : (Any?) -> Nothing? {
    /**
     * The Nothing? return type means null is the only possible result.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}

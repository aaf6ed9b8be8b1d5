package cyc.feature.player.component

/** Always yields null, whatever the item. */
object NoOpConsumer : (Any?) -> Nothing? {
    /**
     * The argument is ignored entirely, with no cast or check on it.
     */
    override fun invoke(p1: Any?): Nothing? = null
}

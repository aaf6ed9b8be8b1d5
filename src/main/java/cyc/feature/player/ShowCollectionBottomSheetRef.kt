/*
 * Callable wrapper that shows the collection bottom sheet on the given screen store.
 */
package cyc.feature.player

/**
 * 对 [PlayerScreenStore.showCollectionBottomSheet] 的引用。
 */
internal class ShowCollectionBottomSheetRef(
    private val receiver: PlayerScreenStore,
) : () -> Unit {
    override fun invoke() {
        receiver.showCollectionBottomSheet()
    }
}

/*
 * Callable wrapper that shows the play-source bottom sheet on the given screen store.
 */
package cyc.feature.player

/**
 * 对 [PlayerScreenStore.showPlaySourceBottomSheet] 的引用。
 */
internal class ShowPlaySourceBottomSheetRef(
    private val receiver: PlayerScreenStore,
) : () -> Unit {
    override fun invoke() {
        receiver.showPlaySourceBottomSheet()
    }
}

/*
 * Callable wrapper that opens the danmaku match dialog on the screen store.
 */
package cyc.feature.player

/**
 * 对 [PlayerScreenStore.showDanmakuMatchDialog] 的引用。
 */
internal class ShowDanmakuMatchDialogRef(
    private val receiver: PlayerScreenStore,
) : () -> Unit {
    override fun invoke() {
        receiver.showDanmakuMatchDialog()
    }
}

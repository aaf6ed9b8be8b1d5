package cyc.feature.home.sponsor

import com.composables.core.ModalBottomSheetState
import com.composables.core.SheetDetent

/**
 * 将底部弹窗状态切换到 Hidden（收起）位置
 */
suspend fun scrollToLast(state: ModalBottomSheetState) {
    // Suspends for as long as animateTo does, so launch it from a coroutine scope.
    state.animateTo(SheetDetent.Hidden)
}

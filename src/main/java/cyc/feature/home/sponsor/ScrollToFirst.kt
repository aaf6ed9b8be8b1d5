package cyc.feature.home.sponsor

import com.composables.core.e1_2
import com.composables.core.t0_2

/** 将底部弹窗状态切换到 e1_2.c.b() 对应的位置 */
suspend fun scrollToFirst(state: t0_2) {
    // Suspends for as long as state.d does, so call it from a coroutine.
    state.d(e1_2.c.b())
}

/*
 * Lifecycle effect result for the player page that runs on pause or disposal. It launches
 * syncBeforePlay on the application-wide scope rather than a scope tied to the page.
 */
package cyc.feature.player

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import cyc.core.foundation.concurrent.applicationScope
import kotlinx.coroutines.launch

/**
 * 播放页暂停或销毁时，在应用级作用域中同步播放器状态。
 */
internal class PlayerScreenPauseOrDispose(
    private val scope: LifecycleResumePauseEffectScope,
    private val playerStore: PlayerStore,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        applicationScope.launch {
            playerStore.syncBeforePlay()
        }
    }
}

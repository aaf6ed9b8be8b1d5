package cyc.core.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.compose.LocalLifecycleOwner
import cyc.core.player.internal.MpvPlayer
import cyc.core.ui.retained.RetainedRemember
import app.core.ui.util.KeyChangeEffect
import app.core.AppContext
import app.core.DebugFlags
import app.core.AppLogs

@Composable
fun rememberPlayer(
    looping: Boolean,
    speed: Float,
    superResolution: Boolean,
): Player {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Kept across configuration changes; the player is closed only in onRelease, not when this
    // recomposes.
    val player = RetainedRemember.rememberRetained(
        onRelease = { player ->
            val logger = AppLogs.logger()
            if (DebugFlags.isEnabled()) {
                logger.debug("rememberPlayer", "RetainedState onCleared: releasing player reference")
            }
            player.close()
        },
    ) {
        // Built once with the first values; later changes to looping, speed or superResolution
        // reach it through the effects below.
        MpvPlayer(
            lifecycleOwner = lifecycleOwner,
            context = AppContext.application.applicationContext,
            initialLoop = looping,
            initialSpeed = speed,
            initialSuperResolutionEnabled = superResolution,
        )
    }

    KeyChangeEffect(looping) { player.setLoopEnabled(it) }
    KeyChangeEffect(speed) { player.setSpeed(it) }
    KeyChangeEffect(superResolution) { player.setSuperResolutionEnabled(it) }

    // Read the configuration so that configuration changes recompose this function.
    LocalConfiguration.current
    // Runs on every recomposition, including those forced by the configuration read, so the
    // retained player follows the current lifecycle owner.
    player.lifecycleOwner = lifecycleOwner
    return player
}

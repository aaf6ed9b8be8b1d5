package cyc.feature.home.sponsor

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

/**
 * SponsorState and its scope are only built inside the lambda, so rememberRetained controls when
 * they are created.
 */
@Composable
fun rememberSponsorState(): SponsorState =
    rememberRetained {
        SponsorState(
            it.scope,
        )
    } as SponsorState

/*
 * Retains one AppSettingsState, built with the scope that rememberRetained supplies.
 */
package cyc.feature.settings

import androidx.compose.runtime.Composable
import cyc.core.ui.retained.rememberRetained

@Composable
internal fun rememberAppSettingsState() = rememberRetained { AppSettingsState(it.scope) } as AppSettingsState

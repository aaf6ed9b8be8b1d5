package cyc.feature.home.component.dialog

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import cyc.core.foundation.extensions.versionCode
import cyc.core.foundation.extensions.versionName

/**
 * The update dialog's state for this app: the installed version read from the context's package
 * (the composition's LocalContext unless one is passed), checked on the "android" platform.
 */
@Composable
fun rememberUpdateDialogState(context: Context = LocalContext.current): UpdateDialogState {
    // Both values are remembered and read again only when the context instance changes.
    // A null or blank version name falls back to a placeholder.
    val versionName = remember(context) { context.versionName.orEmpty().ifBlank { "0.0.0" } }
    val versionCode = remember(context) { context.versionCode }
    return rememberUpdateDialogState(versionCode, versionName, "android", false)
}

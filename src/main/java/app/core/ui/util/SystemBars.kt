package app.core.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember

/** The system bars of the current activity; CycTheme provides it. */
val LocalSystemBarsController = compositionLocalOf<SystemBarsController> { NoOpSystemBars }

/**
 * Returns a system bars control bound to the current ComponentActivity.
 */
@Composable
fun rememberSystemBarsController(): SystemBarsController {
    val componentActivity = LocalComponentActivity.current
    // Nothing keys this value, so a later change to the local activity is not picked up.
    return remember { WindowSystemBarsControl(componentActivity) }
}

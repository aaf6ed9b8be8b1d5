package top.calmetra.cycapp.ui.common

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The key handlers of the activity that hosts the content: the activity gives each key press to
 * them, in order, before its own handling; the content adds and removes handlers in this list.
 */
val LocalKeyEventHandlers = staticCompositionLocalOf<MutableList<KeyEventHandler>> {
    error("LocalKeyEventHandlers not provided")
}

/*
 * Keeps one shared lazy-list item lambda in an object, so callers reuse the same instance rather
 * than building a new one.
 */
package top.calmetra.cycapp.ui.prefer_video

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object PreferVideoScreenSingletons {

    /**
     * The spacer's height equals the bottom inset of the system bars, so the last list item can
     * scroll above them.
     */
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}

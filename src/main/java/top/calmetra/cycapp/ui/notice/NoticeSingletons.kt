package top.calmetra.cycapp.ui.notice

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Holding the lambda here gives every caller one shared instance instead of a new one per use.
 */
internal object NoticeSingletons {
    // List item that keeps the end of the list clear of the system bars.
    val lambda1: @Composable LazyItemScope.() -> Unit = { BottomSpacer() }

    @Composable
    private fun LazyItemScope.BottomSpacer() {
        // The height tracks the bottom system bar inset, so it changes whenever the insets change.
        Spacer(Modifier.windowInsetsBottomHeight(WindowInsets.systemBars))
    }
}

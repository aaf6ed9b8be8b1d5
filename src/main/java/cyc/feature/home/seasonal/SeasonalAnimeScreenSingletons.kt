/*
 * Provides a lazy-list item that is only as tall as the navigation bar inset, so the last items
 * can scroll clear of the bar.
 */
package cyc.feature.home.seasonal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object SeasonalAnimeScreenSingletons {
    @Composable
    inline fun LazyItemScope.NavigationBarSpacer() {
        Spacer(modifier = Modifier.navigationBarsPadding())
    }
}

package cyc.core.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.dp
import app.core.ui.util.LocalPaddingValues

// Compared with Column + Box.padding():
//   - Uses the actual measured bottom-tab height instead of a fixed value.
//   - Takes start/end from `systemBars`; the top padding is left at zero.
@Composable
fun HomeLayout(
    bottomTab: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    body: @Composable (PaddingValues) -> Unit
) {
    val insets = WindowInsets.systemBars
    SubcomposeLayout(modifier) { c ->
        // Drop the minimum size so both slots can measure to their natural size.
        val tabLoose = c.copy(minWidth = 0, minHeight = 0)

        // Measure bottom tab using content's natural size to determine its height.
        val tabBar = subcompose(HomeSlot.BottomTab, bottomTab)
            .map { it.measure(tabLoose) }
        // Several roots in the tab slot are all placed at the same y, so the tallest sets the
        // reserved height; an empty slot gives 0 and no bottom padding.
        val bottomTabHeight = tabBar.maxByOrNull { it.height }?.height ?: 0

        // Body gets the system bar start/end insets, no top padding, and
        // reserves bottomTabHeight at the bottom.
        val sys = insets.asPaddingValues(this)
        val innerPadding = PaddingValues(
            start = sys.calculateStartPadding(layoutDirection),
            top = 0.dp,
            end = sys.calculateEndPadding(layoutDirection),
            bottom = bottomTabHeight.toDp()
        )
        // The body's max height is not reduced by the tab; keeping content clear of the tab is
        // left to innerPadding.
        val bodyLayers = subcompose(HomeSlot.Body) {
            CompositionLocalProvider(LocalPaddingValues provides innerPadding) {
                body(innerPadding)
            }
        }.map { it.measure(tabLoose) }

        // Takes the full incoming max size, so the constraints must be bounded.
        layout(c.maxWidth, c.maxHeight) {
            // Body first, bottom tab last so it is drawn on top.
            bodyLayers.forEach { it.place(0, 0) }
            // Bottom-aligns the tab, e.g. maxHeight 800 and tab height 56 put it at y = 744.
            tabBar.forEach { it.place(0, c.maxHeight - bottomTabHeight) }
        }
    }
}

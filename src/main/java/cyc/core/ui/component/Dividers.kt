package cyc.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme

/** A horizontal line across the available width. */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = LocalColorScheme.current.divider,
) {
    Box(modifier.fillMaxWidth().height(thickness).background(color))
}

@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = LocalColorScheme.current.divider,
) = Divider(modifier, thickness, color)

/** A vertical line across the available height. */
@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = LocalColorScheme.current.divider,
) {
    Box(modifier.fillMaxHeight().width(thickness).background(color))
}

// The gaps under the names the screens import them by, taking Dp.
@Composable
fun RowScope.RowGap(gap: Dp) = Gap(gap.value)

@Composable
fun ColumnScope.ColumnGap(gap: Dp) = Gap(gap.value)

@Composable
fun RowScope.RowGapStretch() = GapStretch()

@Composable
fun ColumnScope.ColumnGapStretch() = GapStretch()

/** Empty vertical space of [height], outside any particular container. */
@Composable
fun VerticalSpacer(height: Dp) = androidx.compose.foundation.layout.Spacer(Modifier.height(height))

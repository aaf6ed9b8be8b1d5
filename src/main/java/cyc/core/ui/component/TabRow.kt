/*
 * Lays out a horizontal row of tabs and draws a sliding indicator under the selected one.
 * TabLayout measures the tab children, places them left to right with a fixed gap, and reports
 * each tab's left edge and width in dp through a callback. The generic TabRow stores those
 * positions in state, derives an indicator offset from the selected index and swipe fraction, and
 * animates it with a spring. The string-list TabRow wraps the generic one, building one Tab per
 * title with an animated font size. Positions exist only after a measure pass, so the indicator
 * sits at 0.dp until the first report arrives.
 */
package cyc.core.ui.component

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.constrainWidth
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cyc.core.ui.FontTokens
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.getLocalColorScheme
import kotlin.math.abs

/**
 * Positions are reported from inside the measure block, so the callback runs on every measure
 * pass, not once.
 */
@Composable
fun TabLayout(
    spacing: Dp,
    onTabPositions: (List<TabPosition>) -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    Layout(
        content = content,
        modifier = Modifier.fillMaxWidth(),
    ) { measurables, constraints ->
        if (measurables.isEmpty()) {
            // With no children the row still takes the full max width at zero height, and callers
            // get an empty list, which parks the indicator at 0.dp.
            onTabPositions(emptyList())
            return@Layout layout(constraints.maxWidth, 0) {}
        }

        val spacingPx = with(density) { spacing.roundToPx() }
        // minWidth is reset so a parent forcing a minimum width does not stretch every tab to it.
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0)) }
        // For example, three 100px tabs with 20px spacing need 340px; maxOf never goes below
        // maxWidth and constrainWidth caps at it, so a bounded row always ends up exactly maxWidth
        // wide.
        val rowWidth = constraints.constrainWidth(
            maxOf(
                constraints.maxWidth,
                placeables.sumOf { it.width } + spacingPx * (placeables.size - 1)
            )
        )
        val rowHeight = placeables.maxOfOrNull { it.height } ?: 0

        // This must step exactly like the placement loop below: each left is the sum of earlier
        // widths plus one spacing per earlier tab, so widths 80px and 60px with 20px spacing give
        // lefts 0 and 100px.
        var currentX = 0
        val positions = placeables.map { placeable ->
            TabPosition(
                left = with(density) { currentX.toDp() },
                width = with(density) { placeable.width.toDp() }
            ).also {
                currentX += placeable.width + spacingPx
            }
        }
        onTabPositions(positions)

        layout(rowWidth, rowHeight) {
            var x = 0
            placeables.forEach { placeable ->
                placeable.placeRelative(x = x, y = 0)
                x += placeable.width + spacingPx
            }
        }
    }
}

/**
 * A positive selectionFraction moves the indicator toward the next tab and a negative one toward
 * the previous tab, by that share of the distance between their centers.
 */
@Composable
fun TabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    selectionFraction: Float = 0f,
    indicatorHeight: Dp = 4.dp,
    indicatorWidth: Dp = 30.dp,
    indicatorColor: Color = getLocalColorScheme().current.accent,
    indicatorShape: Shape = ShapeTokensHolder.shapeTokens.pillShape,
    tabSpacing: Dp = 18.dp,
    tabs: @Composable TabRowScope.() -> Unit,
) {
    // Written by the layout callback; because the remember below keys on it, a new positions list
    // recomputes the indicator target.
    val tabPositions = remember { mutableStateOf<List<TabPosition>>(emptyList()) }
    val indexCount = remember { mutableIntStateOf(0) }
    val indicatorOffset by animateDpAsState(
        targetValue = remember(tabPositions.value, selectedTabIndex, selectionFraction) {
            val positions = tabPositions.value
            // An empty list or an out-of-range index yields 0.dp instead of an index exception.
            if (positions.isEmpty() || selectedTabIndex !in positions.indices) return@remember 0.dp

            val currentTab = positions[selectedTabIndex]
            if (selectionFraction == 0f) {
                // Subtracting half the indicator width centers it, so a tab center of 130dp with a
                // 30dp indicator gives an offset of 115dp.
                currentTab.center - (indicatorWidth / 2)
            } else {
                // While swiping, move the indicator towards the neighbouring tab by the swipe fraction
                val targetIndex = when {
                    // At either end the target clamps to the current tab, so swiping past the
                    // first or last tab leaves the indicator still.
                    selectionFraction > 0f -> (selectedTabIndex + 1).coerceAtMost(positions.lastIndex)
                    else -> (selectedTabIndex - 1).coerceAtLeast(0)
                }
                val targetTab = positions[targetIndex]
                val fraction = abs(selectionFraction)
                // For example, a current center of 130dp, a next center of 210dp and fraction 0.25
                // give 130 + 80 × 0.25 − 15 = 135dp.
                currentTab.center + (targetTab.center - currentTab.center) * fraction - (indicatorWidth / 2)
            }
        },
        animationSpec = spring(
            dampingRatio = if (selectionFraction == 0f) 0.8f else 1f,
            stiffness = if (selectionFraction == 0f) 300f else 1000f
        ),
        label = "indicator_offset"
    )

    // The scope captures none of TabRow's parameters, so remembering it without keys never hands
    // out stale values.
    val currentTabScope = remember {
        object : TabRowScope {
            @Composable
            override fun Tab(
                selected: Boolean,
                onClick: () -> Unit,
                modifier: Modifier,
                content: @Composable () -> Unit
            ) {
                // Null indication and interactionSource mean no ripple; padding comes after
                // clickable, so the padded area also responds to taps.
                Box(
                    modifier = modifier
                        .clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = true,
                            onClick = onClick
                        )
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) { content() }
            }
        }
    }

    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        TabLayout(
            spacing = tabSpacing,
            onTabPositions = { positions ->
                tabPositions.value = positions
                indexCount.intValue = positions.size
            },
            content = { currentTabScope.tabs() }
        )

        // A zero indicator width skips drawing the indicator entirely.
        if (indicatorWidth > 0.dp) {
            // The offset lambda reads the animated value during placement, so indicator movement
            // only re-places this box. It draws under the tabs, so a tall indicator leaves the
            // labels readable.
            Box(
                modifier = Modifier
                    .offset { IntOffset(indicatorOffset.roundToPx(), 0) }
                    .width(indicatorWidth)
                    .height(indicatorHeight)
                    .background(indicatorColor, indicatorShape)
                    .align(Alignment.BottomStart)
                    .zIndex(-1f)
            )
        }
    }
}

/**
 * One Tab is emitted per title in list order, so list indices match the indices used for positions
 * and selection.
 */
@Composable
fun TabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    selectionFraction: Float = 0f,
    indicatorHeight: Dp = 4.dp,
    indicatorWidth: Dp = 30.dp,
    indicatorColor: Color = getLocalColorScheme().current.accent,
    indicatorShape: Shape = ShapeTokensHolder.shapeTokens.pillShape,
    tabSpacing: Dp = 18.dp,
    onTabSelected: (Int) -> Unit = {},
    colors: ThemeColors = getLocalColorScheme().current
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        selectionFraction = selectionFraction,
        indicatorHeight = indicatorHeight,
        indicatorWidth = indicatorWidth,
        indicatorColor = indicatorColor,
        indicatorShape = indicatorShape,
        tabSpacing = tabSpacing,
        tabs = {
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = selectedTabIndex == index,
                    onClick = { onTabSelected(index) }
                ) {
                    val isSelected = selectedTabIndex == index
                    // The selected title grows from 22sp to 24sp; TextMotion.Animated keeps glyph
                    // placement smooth while the size changes.
                    val fontSize by animateFloatAsState(
                        targetValue = if (isSelected) 24f else 22f,
                        animationSpec = spring(
                            dampingRatio = 0.8f,
                            stiffness = 400f
                        ),
                        label = "font_size"
                    )

                    Text(
                        text = title,
                        color = if (isSelected) colors.textPrimary else colors.textSecondary,
                        fontSize = fontSize.sp,
                        fontWeight = FontTokens.fontWeights.semiBold,
                        style = LocalTextStyle.current.copy(textMotion = TextMotion.Animated)
                    )
                }
            }
        }
    )
}

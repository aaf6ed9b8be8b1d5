/*
 * Draws pager tab labels and an underline indicator that follow the pager's fractional scroll
 * position instead of snapping between pages. PagerTab turns the distance between its page and the
 * pager position into a 0..1 fraction that blends font size, weight and color. PagerTabIndicator
 * blends position, width and color between the current tab and its neighbour in the scroll
 * direction. It then hands the result to drawIndicator, which paints a rounded bar along the
 * canvas bottom.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.lerp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@Composable
fun PagerTab(
    modifier: Modifier = Modifier,
    state: PagerState,
    page: Int,
    pageCount: Int,
    text: String,
    selectedColor: Color = MaterialTheme.colorScheme.primary,
    unselectedColor: Color = MaterialTheme.colorScheme.onSurface,
    selectedFontSize: TextUnit = 18.sp,
    unselectedFontSize: TextUnit = 15.sp,
    selectedFontWeight: FontWeight = FontWeight.Bold,
    unselectedFontWeight: FontWeight = FontWeight.Normal,
    content: @Composable BoxScope.() -> Unit = {},
) {
    // Only a pager position within one page of this tab gives a nonzero fraction, and the limits
    // are clamped to valid page indices.
    val startLimit = max(page - 1, 0)
    val endLimit = min(page + 1, pageCount - 1)
    val currentPageIndex = state.currentPage + state.currentPageOffsetFraction
    // Example: for page 2 with the pager at 1.25, the fraction is 1 - 0.75 = 0.25, so the style is
    // a quarter of the way to selected; at 3.5 the position is outside 1..3 and the fraction is 0.
    val fraction =
        if (currentPageIndex < startLimit || currentPageIndex > endLimit)
            0f
        else
            1f - abs(page - currentPageIndex)
    val fontSize = lerp(unselectedFontSize, selectedFontSize, fraction)
    val fontWeight = lerp(unselectedFontWeight, selectedFontWeight, fraction)
    val color = lerp(unselectedColor, selectedColor, fraction)
    Box(modifier, contentAlignment = Alignment.Center) {
        // The content is drawn first, so the label sits on top of it.
        content()
        Text(
            text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
        )
    }
}

@Composable
fun PagerTabIndicator(
    tabPositions: List<TabPosition>,
    state: PagerState,
    modifier: Modifier = Modifier,
    indicatorColor: @Composable (Int) -> Color = { MaterialTheme.colorScheme.primaryContainer },
    widthFraction: Float = 0.4f,
    indicatorWidth: Dp = Dp.Unspecified,
    indicatorHeight: Dp = Dp(4f)
) {
    // The clamp makes a pager with more pages than tabs keep using the last tab, and an empty tab
    // list yields -1.
    val startIndex = min(tabPositions.lastIndex, state.currentPage)
    // No tabs to draw under
    if (startIndex == -1) return
    val startTab = tabPositions[startIndex]
    // A positive offset fraction means moving toward the next page, and a negative one toward the
    // previous page.
    val endIndex = if (state.currentPageOffsetFraction >= 0)
        startIndex + 1
    else
        startIndex - 1
    // At either end there is no neighbour, so the indicator stays on the start tab.
    val endTab = tabPositions.getOrNull(endIndex) ?: startTab
    val fraction = abs(state.currentPageOffsetFraction)
    // Example: tabs 100 and 60 px wide at fraction 0.25 give 90 px, and with widthFraction 0.4 the
    // bar is 36 px.
    val startWidth = startTab.width.toPx() * (1 - fraction) + endTab.width.toPx() * fraction
    val width = if (indicatorWidth.isUnspecified) startWidth * widthFraction else indicatorWidth.toPx()
    // This centres the bar in the blended tab span; with the numbers above it shifts right by (90
    // - 36) / 2 = 27 px.
    val leftOffset = lerp(startTab.left, endTab.left, fraction).toPx() + (startWidth - width) / 2f
    val color = lerp(indicatorColor(startIndex), indicatorColor(endIndex), fraction)
    Canvas(modifier.fillMaxSize()) {
        drawIndicator(color, leftOffset, indicatorHeight, width)
    }
}

private fun DrawScope.drawIndicator(
    color: Color,
    left: Float,
    height: Dp,
    width: Float,
) {
    // The bar is anchored to the bottom edge of the full-size canvas.
    val top = size.height - height.toPx()
    drawRoundRect(
        color,
        topLeft = Offset(left, top),
        size = Size(width, height.toPx()),
        cornerRadius = CornerRadius(50f)
    )
}

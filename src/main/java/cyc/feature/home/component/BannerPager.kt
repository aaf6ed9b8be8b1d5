/*
 * Shows advertisements as a swipeable carousel that advances by itself. BannerPager gives the
 * pager Int.MAX_VALUE virtual pages and starts it at the midpoint. BannerPage maps each virtual
 * index back to a list item by modulo, so the list repeats in both directions. A LaunchedEffect
 * keyed on the list size scrolls one page forward every 5 seconds while no scroll is in progress.
 * Each page crops the advert to a fixed aspect ratio and, when the advert has a non-blank name,
 * overlays a blurred label that samples the advert behind it.
 */
package cyc.feature.home.component

import app.vipcard.AdvertLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import app.core.ui.util.adaptiveValue
import app.data.domain.Advertisement
import dev.chrisbanes.haze.hazeEffect
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.coroutines.cancellation.CancellationException
import ui.shape.SquircleShapeFactory

@Composable
fun BannerPager(
    bannerUrls: List<Advertisement>,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier,
) {
    // Returning early for an empty list keeps BannerPage from taking a modulo by zero.
    if (bannerUrls.isEmpty()) return

    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current

    // Virtually endless pager starting in the middle so it can be swiped both ways
    val pagerState = rememberPagerState(
        initialPage = Int.MAX_VALUE / 2,
        pageCount = { Int.MAX_VALUE }
    )

    // isExpanded chooses between fixed-width pages that leave neighbours visible and pages that
    // fill the full pager width.
    val isExpanded = adaptiveValue(compact = false, expanded = true)
    val actualSize = bannerUrls.size
    // The LaunchedEffect below restarts only when the banner count changes, so it reads this updated state to see the current
    // scroll flag rather than the value from the first composition.
    val isUserScrolling by rememberUpdatedState(pagerState.isScrollInProgress)
    // This converts the window width from pixels to dp. Expanded pages are this width divided by
    // 2.5, so a 1000dp window gives 400dp pages.
    val containerWidthDp = with(density) { windowInfo.containerSize.width.toDp() }

    // beyondViewportPageCount = 1 also composes the next page outside the viewport, so its advert
    // is ready before it scrolls in.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),

        pageSize = if (isExpanded) PageSize.Fixed(containerWidthDp / 2.5f) else PageSize.Fill,
        beyondViewportPageCount = 1,

        pageSpacing = if (isExpanded) 20.dp else 12.dp,
    ) { virtualPage ->
        BannerPage(actualSize, bannerUrls, colorScheme, virtualPage)
    }

    // Auto-advance every 5 seconds unless the user is scrolling
    LaunchedEffect(actualSize) {
        // The loop ends only when the effect is cancelled, which happens when the pager leaves
        // composition or actualSize changes.
        repeat(Int.MAX_VALUE) {
            delay(5000)
            // actualSize is captured at each launch, and the loop restarts when the banner count
            // changes.
            if (!isUserScrolling && actualSize > 1) {
                // The next page comes from the current page, so after a manual swipe the timer
                // continues from wherever the user stopped.
                val nextPage = pagerState.currentPage + 1
                try {
                    pagerState.animateScrollToPage(nextPage)
                } catch (e: CancellationException) {
                    // A user drag interrupts animateScrollToPage with a CancellationException.
                    // ensureActive rethrows only if this effect itself was cancelled, so an
                    // interrupted animation just waits for the next tick.
                    ensureActive()
                }
            }
        }
    }
}

/**
 * realSize must be above zero, which BannerPager guarantees. With 3 banners, the start page
 * 1073741823 maps to index 0, since 1073741823 % 3 is 0. Adding realSize keeps the index
 * non-negative even for a negative page.
 */
@Composable
private fun PagerScope.BannerPage(
    realSize: Int,
    banners: List<Advertisement>,
    colorScheme: ThemeColors,
    page: Int
) {
    // Map the virtual page index onto the real banner list
    val item = banners[(page % realSize + realSize) % realSize]
    // Each page has its own haze state, which links the advert as the blur source to the label as
    // the blur effect.
    val hazeState = rememberHazeState()
    Box(
        modifier = Modifier.fillMaxSize().aspectRatio(1.9027485f)
    ) {
        AdvertLayout(
            advert = item,
            colorScheme = colorScheme,
            modifier = Modifier.fillMaxSize().hazeSource(hazeState),
            scale = ContentScale.Crop,
        )
        val adName = item.name
        // Blank names skip the label completely.
        if (adName.isNotBlank()) {
            // The same squircle is built three times, for the clip, the border and the background,
            // so a change to radius or smoothing must go into all three.
            val typeShape = 10.dp
            // Clipping comes before hazeEffect so the blur stays inside the rounded label. The
            // final padding is inner space around the text.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(9.dp)
                    .clip(
                        SquircleShapeFactory.createSquircleShape(
                            topLeft = typeShape,
                            bottomLeft = typeShape,
                            topRight = typeShape,
                            bottomRight = typeShape,
                            cornerSmoothing = 0.6f
                        )
                    )
                    .border(
                        width = 1.dp,
                        color = Color(0x1AFFFFFF),
                        shape = SquircleShapeFactory.createSquircleShape(
                            topLeft = typeShape,
                            bottomLeft = typeShape,
                            topRight = typeShape,
                            bottomRight = typeShape,
                            cornerSmoothing = 0.6f
                        )
                    )
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0x1A000000),
                                Color(0x337C7C7C),
                            )
                        ),
                        shape = SquircleShapeFactory.createSquircleShape(
                            topLeft = typeShape,
                            bottomLeft = typeShape,
                            topRight = typeShape,
                            bottomRight = typeShape,
                            cornerSmoothing = 0.6f
                        )
                    )
                    .hazeEffect(hazeState)
                    .padding(
                        horizontal = 9.17.dp,
                        vertical = 9.dp,
                    )
            ) {
                Text(
                    text = item.name,
                    color = Color(0xE5FFFFFF),
                    style = TypographyHolder.label,
                )
            }
        }
    }
}

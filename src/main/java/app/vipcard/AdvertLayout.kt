/*
 * Shows an advert's image, clipped and outlined with the given shape, and makes it tappable;
 * nothing is drawn when there is no advert. A tap runs the caller's onClick if one is given;
 * otherwise handleAdvertClick turns the advert's action type and target into a navigation push, a
 * browser open or nothing.
 */
package app.vipcard

import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.core.UrlOpener
import coil3.compose.AsyncImage
import cyc.core.ui.ThemeColors
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import app.data.domain.AdvertActionType
import app.data.domain.Advertisement
import app.data.domain.VideoId
import cyc.data.navigation.Route
import ui.shape.SquircleShapeFactory

@Composable
fun AdvertLayout(
    advert: Advertisement?,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    scale: ContentScale = ContentScale.Fit,
    shape: Shape = SquircleShapeFactory.createSquircleShape(
        topLeft = 14.dp,
        topRight = 14.dp,
        bottomLeft = 14.dp,
        bottomRight = 14.dp,
        cornerSmoothing = 0.6f
    )
) {
    // Returning before LocalNavigator is read means a null advert composes nothing at all, not
    // even an empty clickable area.
    if (advert == null) return
    val navigator = LocalNavigator.current
    val mLayoutBounds = modifier
        .clickableFade {
            // When onClick is set, invoke() returns Unit, which is non-null, so the elvis never
            // reaches the default handler; only a null onClick leads to handleAdvertClick.
            onClick?.invoke() ?: handleAdvertClick(advert, navigator)
        }

    AsyncImage(
        model = advert.resourceUrl,
        contentDescription = null,
        modifier = mLayoutBounds.clip(shape).border(0.7.dp, colorScheme.borderColor, shape),
        contentScale = scale,
    )
}

// Routes an advert tap according to its action type (req_type): 1 a video, 2 an in-app page (the
// target is its address), 3 the browser, 4 a web view (the target is its HTML), 5 none.
private fun handleAdvertClick(advert: Advertisement, navigator: BackStackNavigator) {
    when {
        advert.actionType == AdvertActionType.TYPE_1 -> {
            try {
                // A target such as "42" becomes VideoId(42); an empty, non-numeric or out-of-range
                // Int text makes toInt throw NumberFormatException.
                val videoId = VideoId(advert.actionTarget.toInt())
                navigator.push(Route.Player.Online(videoId = videoId))
            } catch (e: NumberFormatException) {
                // Target is not a numeric video id; the tap is ignored
            }
        }
        advert.actionType == AdvertActionType.TYPE_2 -> {
            navigator.push(
                Route.Tool.WebView(id = advert.name, url = true, text = advert.actionTarget)
            )
        }
        advert.actionType == AdvertActionType.TYPE_3 -> {
            UrlOpener.openUrl(advert.actionTarget)
        }
        advert.actionType == AdvertActionType.TYPE_4 -> {
            navigator.push(Route.Tool.WebView(id = advert.name, text = advert.actionTarget))
        }

        // With no else branch, this type and any type not listed above fall through and do
        // nothing.
        advert.actionType == AdvertActionType.TYPE_5 -> {
        }
    }
}

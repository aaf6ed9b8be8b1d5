/*
 * Renders a circular image avatar with Coil's AsyncImage, layering an optional background fill and
 * border over a circle-clipped modifier. The image loader reports its painter state through a
 * callback, and the composable keeps the latest state. Until that state is Success, a tinted
 * placeholder icon is drawn centered on top of the image area.
 */
package cyc.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.icons2.avatarPlaceholder32
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import app.core.ui.util.getImageLoader

@Composable
fun Avatar(
    model: String?,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier,
    color: Color? = null,
    borderWidth: Float = Float.NaN,
    borderColor: Color = Color.Unspecified,
    contentDescription: String? = null,
    loader: ImageLoader = getImageLoader(),
) {
    val shape = ShapeTokensHolder.shapeTokens.circleShape
    // Clipping comes before the background, so the fill is also clipped to the circle; the border
    // is drawn with the same circle shape.
    val clippedModifier = modifier.clip(shape)
    val backgroundModifier = if (color == null) clippedModifier else clippedModifier.background(color)
    // NaN is the "no border" value: the default NaN skips the border, while borderWidth 2f adds a
    // 2.dp border in borderColor.
    val borderModifier = if (borderWidth.isNaN()) backgroundModifier else backgroundModifier.border(
        borderWidth.dp,
        borderColor,
        shape,
    )
    // The state starts as Empty, so the placeholder shows on the first frame; each onState update
    // writes this state and recomposes the placeholder check.
    val state = remember { mutableStateOf<AsyncImagePainter.State>(AsyncImagePainter.State.Empty) }
    Box(
        modifier = borderModifier,
        contentAlignment = Alignment.Center,
    ) {
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            imageLoader = loader,
            modifier = Modifier.matchParentSize(),
            onState = { state.value = it },
            contentScale = ContentScale.Crop,
        )
        // Placeholder icon until the image has loaded successfully
        if (state.value !is AsyncImagePainter.State.Success) {
            val iconColor = colorScheme.iconTint
            // The icon takes 53% of the box in each direction, so a 40dp avatar gets an icon of
            // about 21.2dp.
            IconFromVector(
                imageVector = ComponentTokenHolder.componentTokens.disabled.avatarPlaceholder32,
                modifier = Modifier.fillMaxSize(0.53f),
                tint = iconColor,
            )
        }
    }
}

/*
 * Shows a looping Lottie loading animation read from a bundled JSON resource, tinted and aligned
 * inside a box. The composition is loaded and remembered, its progress is animated on top of it,
 * and a painter built from both draws the image.
 */
package cyc.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import cyc.core.ui.LocalColorScheme
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import org.jetbrains.compose.resources.ExperimentalResourceApi
import resources.Res

@OptIn(ExperimentalResourceApi::class)
@Composable
fun ListLoadingView(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    color: Color = Color.Unspecified,
) {
    // The spec lambda reads the bundled JSON file's bytes and decodes them to text, which becomes
    // the animation's composition.
    val composition by rememberLottieComposition {
        LottieCompositionSpec.JsonString(Res.readBytes("files/list_loading_animation.json").decodeToString())
    }

    // Loops the animation indefinitely
    val progress by animateLottieCompositionAsState(composition, speed = 1.12F, iterations = Int.MAX_VALUE)

    // Progress is passed as a lambda, so the painter reads the latest animated value when it
    // draws.
    val painter = rememberLottiePainter(
        composition = composition,
        progress = { progress }
    )
    // Color.Unspecified is the default that means no caller colour, so the theme's loadingColor
    // from LocalColorScheme is used instead.
    val resultingColor = if (color != Color.Unspecified) {
        color
    } else {
        LocalColorScheme.current.loadingColor
    }

    Box(modifier, contentAlignment = alignment) {
        // The image fills two thirds of the box width, and the tint recolours the whole animation
        // with the chosen colour.
        Image(
            painter,
            "List Loading animation",
            modifier = Modifier.fillMaxWidth(0.66F),
            colorFilter = ColorFilter.tint(resultingColor)
        )
    }
}

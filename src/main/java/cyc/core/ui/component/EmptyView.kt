/*
 * Shows an empty-state placeholder: a looping Lottie animation read from the bundled JSON file,
 * then an optional centered caption. The caller's modifier, alignment and arrangement go straight
 * to the wrapping Column. The current color scheme sets both the image dimming and the caption
 * color.
 */
package cyc.core.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder

import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter

import resources.Res

/**
 * The caption appears only when text is non-null; an empty string still adds a padded AppText.
 */
@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    text: String? = null,
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    verticalArrangement: Arrangement.Vertical = Arrangement.Center
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        val c = LocalColorScheme.current
        // The spec lambda reads the resource bytes and decodes them as UTF-8 text before parsing
        // them as a Lottie JSON string.
        val composition by rememberLottieComposition {
            LottieCompositionSpec.JsonString(
                Res.readBytes("files/empty_animation.json").decodeToString()
            )
        }

        // Loops the animation indefinitely
        val progress by animateLottieCompositionAsState(composition, iterations = Int.MAX_VALUE)
        // The progress lambda lets the painter read the animated value itself.
        val painter = rememberLottiePainter(composition= composition, progress = { progress })
        Image(
            painter = painter,
            contentDescription = "Empty animation",
            modifier = Modifier
                .width(224.dp)
                .then(if (c.isDark) Modifier.alpha(0.8f) else Modifier)
        )
        text?.let {
            // The 10dp top padding separates the caption from the fixed 224dp-wide image.
            AppText(
                text = it,
                style = TypographyHolder.bodyMedium,
                color = c.textSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 10.dp)
            )
        }
    }
}

/*
 * Shows a Coil image in a centered Box, with a spinner while it loads and a fallback drawable if
 * it fails. The AsyncImage callbacks set a remembered loading flag, and each change recomposes the
 * Box, which adds or removes the progress indicator.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil3.compose.AsyncImage
import top.calmetra.cycapp.R

@Composable
fun StatusAsyncImage(
    model: Any,
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    // Remembered state helper from Extension.kt, first argument left at its default
    var loading by rememberMutableStateOf { false }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // The spinner comes before the image, so the Box draws it underneath; both are centered.
        if (loading) {
            CircularProgressIndicator()
        }

        // Success and error both clear the flag. On error, the ic_image_err painter is shown
        // instead of a blank area.
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = imageModifier,
            error = painterResource(R.drawable.ic_image_err),
            onLoading = { loading = true },
            onSuccess = { loading = false },
            onError = { loading = false },
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    }
}

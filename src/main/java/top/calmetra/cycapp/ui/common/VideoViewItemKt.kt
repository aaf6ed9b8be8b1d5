/*
 * Draws a poster-style card: an image cropped to a fixed portrait ratio, a darkening gradient over
 * its lower part, an optional white badge on that gradient, and a one-line title underneath. The
 * image sets the box's size, and the overlay and badge stretch or align to it. Only the image
 * receives onClick.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun VideoViewItem(
    title: String,
    model: String,
    modifier: Modifier = Modifier,
    badge: String? = null,
    onClick: () -> Unit,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Three evenly spaced stops keep the top half clear and fade to translucent black toward
        // the bottom, giving the white badge text contrast.
        val gradant = Brush.verticalGradient(
            listOf(
                Color.Transparent,
                Color.Transparent,
                Color(0xA0000000),
            )
        )
        // Clipping the box rounds the corners of the image, the gradient and the badge together.
        Box(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            StatusAsyncImage(
                rememberImageRequest(model) {
                    data(model)
                    // The requested pixel size has about the same proportions as the aspectRatio
                    // below, which is width over height: a 200dp-wide card is about 282dp tall.
                    size(347, 489)
                },
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7098773f)
                    .alphaClickable(onClick = onClick),
                Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            // Placed after the image so it draws on top; matchParentSize makes it cover exactly
            // the area the image measured.
            Spacer(
                Modifier
                    .matchParentSize()
                    .background(gradant)
            )
            if (badge != null) {
                Text(
                    badge,
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 3.dp),
                    fontSize = 12.sp,
                    color = Color.White,
                )
            }
        }
        Spacer(Modifier.height(5.dp))
        // Long titles are cut to one line with an ellipsis, so the card's height does not grow
        // with the title.
        Text(
            text = title,
            fontSize = 14.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

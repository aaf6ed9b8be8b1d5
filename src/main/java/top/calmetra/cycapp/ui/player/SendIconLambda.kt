/*
 * Draws the send drawable as a fixed 24 dp icon tinted white, whatever the theme colors are.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import top.calmetra.cycapp.R

internal object SendIconLambda {

    @Composable
    internal fun renderSendIcon() {
        // With a null contentDescription, accessibility services treat the icon as decorative and
        // announce no label for it.
        Icon(
            painter = painterResource(id = R.drawable.ic_send),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}

/*
 * Supplies two fixed composable slot lambdas for the landscape player: one lays out a send-message
 * icon with a one-line prompt inside a row, the other draws a larger settings icon inside a box.
 * Both lambdas are vals on an object, so callers get the same instances on every composition.
 */
package app.feature.player.component.video

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalTextColor
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromPainter
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.TextSingleLine
import app.icons.getSendMessageIcon
import app.ui.icons.danmakuSettings

internal object PlayerLandscapeButtons {
    /**
     * Row slot content; it only delegates to ButtonText, so the caller's Row decides spacing and
     * alignment.
     */
    val rowButtonLambda: @Composable RowScope.() -> Unit = {
        ButtonText()
    }

    val iconButtonLambda: @Composable BoxScope.() -> Unit = {
        IconButtonContent()
    }

    @Composable
    private fun RowScope.ButtonText() {
        IconFromVector(
            imageVector = ComponentTokenHolder.componentTokens.primary.getSendMessageIcon,
            modifier = Modifier.size(18.dp)
        )
        // The color is read from LocalTextColor, so the label follows whatever text color the
        // enclosing button provides rather than a fixed token.
        TextSingleLine(
            text = "发条弹幕参与一下吧",
            style = TypographyHolder.buttonSmall,
            color = LocalTextColor.current
        )
    }

    @Composable
    private fun BoxScope.IconButtonContent() {
        // Drawn at 32dp, larger than the 18dp row icon, because this content fills a standalone
        // box button.
        IconFromVector(
            imageVector = ComponentTokenHolder.componentTokens.tertiary.danmakuSettings,
            modifier = Modifier.size(32.dp)
        )
    }
}

/*
 * Holds the send button's row content as one stored lambda, which draws the label 发送 in the
 * labelLarge style.
 */
package cyc.feature.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text

/**
 * 弹幕发送按钮的内容。
 */
internal object PlayerScreenSingletons {
    val sendButtonLambda: @Composable (RowScope.() -> Unit) = { SendButtonContent() }

    @Composable
    private fun RowScope.SendButtonContent() {
        Text(text = "发送", style = TypographyHolder.labelLarge)
    }
}

/*
 * Provides one shared composable lambda that shows the send label in the extra-large body style
 * inside a row.
 */
package cyc.feature.player.component.comment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.AppText

object CommentSendButtonSingletons {
    val sendButtonContent: @Composable RowScope.() -> Unit = {
        AppText("发送", style = TypographyHolder.typography.bodyXLarge)
    }
}

/*
 * Keeps three text-only button contents for the sponsor payment screen as shared singleton lambdas
 * with RowScope receivers.
 */
package cyc.feature.home.sponsor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text

internal object SponsorPaymentScreenSingletons {
    /**
     * This label uses the small label style, while the other two use the medium style.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "\u91CD\u8BD5",
            style = TypographyHolder.labelSmall,
        )
    }
    val lambda2: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "\u91CD\u65B0\u6253\u5F00\u652F\u4ED8\u9875\u9762",
            style = TypographyHolder.labelMedium,
        )
    }
    val lambda3: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "\u8FD4\u56DE\u4E2A\u4EBA\u4E2D\u5FC3",
            style = TypographyHolder.labelMedium,
        )
    }
}

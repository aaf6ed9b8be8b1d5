/*
 * Holds fixed composable button contents for the sponsor bottom sheet as singleton lambdas.
 * Callers therefore pass the same instance on every composition instead of building a new lambda
 * each time. Each lambda has a RowScope receiver, so its children are laid out in a row.
 */
package cyc.feature.home.sponsor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.ui.AppIcons
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Text
import app.icons2.lightning

internal object SponsorBottomSheetSingletons {
    /**
     * Single label in the large label style.
     */
    val lambda1: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "\u91CD\u65B0\u52A0\u8F7D",
            style = TypographyHolder.labelLarge,
        )
    }
    /**
     * Lays out an 18dp icon, a 6dp gap and then the label, left to right in the enclosing row. The
     * icon is tinted white at partial alpha (0xCC).
     */
    val lambda2: @Composable (RowScope.() -> Unit) = {
        IconFromVector(
            imageVector = AppIcons.disabled.lightning,
            modifier = Modifier.size(18.dp),
            tint = Color(0xCCFFFFFF),
        )
        RowGap(6.dp)
        Text(
            text = "\u7ACB\u5373\u5F00\u901A",
            style = TypographyHolder.labelMedium,
        )
    }
    /**
     * Single label in the medium label style, with no icon.
     */
    val lambda3: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "\u4EE5\u540E\u518D\u8BF4",
            style = TypographyHolder.labelMedium,
        )
    }
}

package cyc.core.ui.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A button's container and content colours, enabled and disabled. Without disabled colours the
 * enabled ones are used at half strength.
 */
@Immutable
data class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color = containerColor.copy(alpha = containerColor.alpha * 0.5f),
    val disabledContentColor: Color = contentColor.copy(alpha = contentColor.alpha * 0.5f),
)

typealias IconButtonColors = ButtonColors

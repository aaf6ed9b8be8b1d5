package cyc.core.ui.component

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/** A button's container and content colours, enabled and disabled. */
@Immutable
data class ButtonColors(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
)

typealias ButtonColors2 = ButtonColors
typealias IconButtonColors = ButtonColors

package cyc.core.ui.component

import androidx.compose.ui.graphics.Brush

/**
 * Background brushes for a button's enabled and disabled states.
 *
 * @property backgroundBrush Brush for the normal enabled state
 * @property disabledBackgroundBrush Brush for the disabled state
 */
data class ButtonBrushes(val backgroundBrush: Brush?, val disabledBackgroundBrush: Brush?)

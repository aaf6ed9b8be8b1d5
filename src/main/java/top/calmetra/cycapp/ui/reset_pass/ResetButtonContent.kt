/*
 * Supplies the label for a confirm button as a composable lambda that fits a Row-based content
 * slot. The lambda calls a private extension that draws bold 16sp text in the current appearance's
 * onPrimary color.
 */
package top.calmetra.cycapp.ui.reset_pass

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme2.getCurrentAppearance

object ResetButtonContent {
    /**
     * The value is a lambda rather than a function, so callers can hand it straight to a button's
     * RowScope content parameter.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) = {
        buttonText()
    }

    @Composable
    private fun RowScope.buttonText() {
        Text(
            "确认",
            style = TextStyle(
                fontSize = 16.sp, fontWeight = FontWeight.W600,
                color = getCurrentAppearance().onPrimary
            )
        )
    }
}

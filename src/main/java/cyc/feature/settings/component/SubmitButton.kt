/*
 * Builds the full-width submit button for the change-password form, whose label comes from the
 * settingsChangePasswordSubmit string resource. Colors from the passed colorScheme are packed into
 * a remembered ButtonColors, which is handed to Button. The enabled and loading inputs are
 * independent. Loading only swaps the label for a progress indicator and does not disable the
 * button, so the caller sets enabled for that.
 */
package cyc.feature.settings.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalForegroundColor
import cyc.core.ui.ThemeColors
import cyc.core.ui.animation.CircularProgressIndicator
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.Text
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.settingsChangePasswordSubmit
import ui.shape.SquircleShapeFactory

@Composable
fun SubmitButton(onClick: () -> Unit, enabled: Boolean, loading: Boolean, colorScheme: ThemeColors) {
    val containerColor = colorScheme.primaryContainer
    val contentColor = colorScheme.onPrimary
    val disabledContainerColor = colorScheme.surface
    val disabledContentColor = colorScheme.secondary
    // An unspecified content color falls back to the color paired with the container color.
    val resolvedContentColor = if (contentColor != Color.Unspecified) {
        contentColor
    } else {
        // This fallback compares containerColor with the ambient LocalColorScheme, not the
        // colorScheme parameter. For example, a containerColor equal to that scheme's
        // surfaceContainer resolves to its disabled color. A containerColor that matches none of
        // the listed colors uses LocalForegroundColor.
        val scheme = LocalColorScheme.current
        when (containerColor) {
            scheme.onPrimary -> scheme.primary
            scheme.surfaceContainerLow,
            scheme.surfaceContainer,
            scheme.surfaceContainerHigh,
            scheme.background -> scheme.disabled
            else -> LocalForegroundColor.current
        }
    }
    // The ButtonColors is rebuilt only when one of the four keyed colors changes, and the same
    // instance is reused on other recompositions.
    val colors = remember(containerColor, contentColor, disabledContainerColor, disabledContentColor) {
        ButtonColors(
            containerColor = containerColor,
            contentColor = resolvedContentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor,
        )
    }
    Button(
        onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        shape = SquircleShapeFactory.createSquircleShape(14.dp, 14.dp, 14.dp, 14.dp, 0.6f),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 14.dp),
        colors = colors,
    ) {
        // The indicator and the label are both drawn in onPrimary directly, whatever content color
        // ButtonColors holds.
        if (loading) {
            CircularProgressIndicator({ 0f }, true, Modifier.size(24.dp), color = colorScheme.onPrimary)
        } else {
            Text(stringResource(Res.StringKeys.settingsChangePasswordSubmit), color = colorScheme.onPrimary, style = cyc.core.ui.TypographyHolder.typography.labelLarge)
        }
    }
}

/*
 * Provides the content for a logout button: the localized logout text in the large body style.
 */
package cyc.feature.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.settingsLogout

object AppSettingsComposableSingletons {
    /**
     * As an object-level value, every caller receives the same lambda instance, and the RowScope
     * receiver lets it fill row-scoped content slots.
     */
    val buttonContent: @Composable (RowScope.() -> Unit) =
        @Composable {
            Text(
                text = stringResource(Res.StringKeys.settingsLogout),
                style = TypographyHolder.bodyLarge
            )
        }
}

/*
 * Draws one tappable settings row inside a full-width squircle surface. The row holds a leading
 * icon and a title, then an optional subtitle, then a right chevron. The highlighted flag controls
 * two things at once. It switches the tint of the icon and title from the disabled color to
 * primary. It also turns off click handling, so a highlighted row ignores taps.
 */
package cyc.feature.settings.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import cyc.core.ui.AppIcons
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowContainer
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.TextSingleLine
import app.core.ui.util.clickableFade
import app.resources.vectors.getChevronRight18
import ui.shape.SquircleShapeFactory

/**
 * colorScheme defaults to the ambient LocalColorScheme, and a caller can pass another theme for
 * this one row.
 */
@Composable
fun SettingsItem(
    icon: ImageVector,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    highlighted: Boolean = false,
    colorScheme: ThemeColors = LocalColorScheme.current,
) {
    RowContainer(
        backgroundColor = colorScheme.surface,
        shape = SquircleShapeFactory.createSquircleShape(12.dp, 12.dp, 12.dp, 12.dp, 0.6f),
        verticalAlignment = Alignment.CenterVertically,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
        modifier = modifier.fillMaxWidth().clickableFade(enabled = !highlighted, onClick = onClick),
    ) {
        IconFromVector(
            icon,
            tint = if (highlighted) colorScheme.primary else colorScheme.disabled,
            modifier = Modifier.size(24.dp)
        )

        RowGap(12.dp)

        TextSingleLine(
            title,
            color = if (highlighted) colorScheme.primary else colorScheme.disabled,
            style = cyc.core.ui.TypographyHolder.typography.labelMedium,
        )

        RowGapStretch()

        // When subtitle is null, neither the text nor its trailing 12.dp gap is emitted, so the
        // chevron comes straight after RowGapStretch.
        if (subtitle != null) {
            TextSingleLine(
                subtitle,
                color = colorScheme.primary,
                style = cyc.core.ui.TypographyHolder.typography.headlineSmall,
            )
            RowGap(12.dp)
        }

        // The chevron always uses the secondary color, whether or not the row is highlighted.
        IconFromVector(
            AppIcons.secondary.getChevronRight18,
            tint = colorScheme.secondary,
            modifier = Modifier.size(18.dp),
        )
    }
}

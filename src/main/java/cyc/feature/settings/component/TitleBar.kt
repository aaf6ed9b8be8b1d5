/*
 * Draws a screen title row: a left chevron that pops the navigator, followed by the title in
 * onSurface. The navigator is read from LocalNavigator when the bar composes.
 */
package cyc.feature.settings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.AppIcons
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Text
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import app.resources.vectors.getChevronLeft20

@Composable
fun TitleBar(title: String, modifier: Modifier = Modifier, colorScheme: ThemeColors = LocalColorScheme.current) {
    // navigator::pop binds to this instance, so a tap pops whichever navigator was current at the
    // last composition.
    val navigator = LocalNavigator.current
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconFromVector(
            AppIcons.secondary.getChevronLeft20,
            tint = colorScheme.primary,
            modifier = Modifier
                .size((18.dp))
                .clickableFade(onClick = navigator::pop),
        )
        RowGap(8.dp)
        Text(title, color = colorScheme.onSurface, style = cyc.core.ui.TypographyHolder.typography.titleMedium)
    }
}

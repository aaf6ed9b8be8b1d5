/*
 * Draws the collect screen's header row: a back chevron that pops the navigator, the screen title,
 * and a tappable manage label. The caller owns manageMode. This composable only reads it to choose
 * the label text and reports taps through onManageModeToggle, so the bar never changes the mode
 * itself.
 */
package cyc.feature.collect.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import app.resources.vectors.getChevronLeft20
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.history_manage
import resources.collect_title
import resources.history_manage_done

/**
 * The colors default to the current LocalColorScheme, so callers override only when a different
 * palette is needed.
 */
@Composable
fun CollectTitleBar(
    manageMode: Boolean,
    onManageModeToggle: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current,
) {
    val backIcon = ComponentTokenHolder.componentTokens.secondary.getChevronLeft20
    val navigator = LocalNavigator.current
    val title = stringResource(Res.string.collect_title)
    val typography = TypographyHolder.typography
    // When manageMode is true the label shows history_manage_done, otherwise history_manage, and
    // the text flips on the next recomposition after the caller updates the flag.
    val manageText = if (manageMode) stringResource(Res.string.history_manage_done) else stringResource(Res.string.history_manage)

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconFromVector(
            backIcon,
            Modifier
                .size(18.dp)
                .clickableFade(onClick = navigator::pop),
            tint = colors.iconTint,
        )

        RowGap(8.dp)

        Text(
            title,
            color = colors.titleColor,
            style = typography.titleMedium,
        )

        RowGapStretch()

        Text(
            manageText,
            modifier = Modifier.clickableFade(onClick = onManageModeToggle),
            color = colors.accent,
            style = typography.bodyXLarge,
        )
    }
}

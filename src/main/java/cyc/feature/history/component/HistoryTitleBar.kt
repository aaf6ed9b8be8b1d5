/*
 * Renders the history screen's title row, with a back chevron that pops the back stack, the title
 * text and a manage/done text toggle at the end. Manage mode is owned by the caller: it passes
 * `manageMode` in and must flip it inside `onManageModeToggle`. This bar only picks the toggle's
 * label from that flag.
 */
package cyc.feature.history.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.ui.util.clickableFade
import app.resources.vectors.getChevronLeft20
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.Text
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.history_title
import resources.history_manage
import resources.history_manage_done

/**
 * 历史记录页标题栏：返回键、标题及右侧管理模式切换入口。
 */
@Composable
fun HistoryTitleBar(
    manageMode: Boolean,
    onManageModeToggle: () -> Unit,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier
) {
    // The cast throws if the current navigator is not a BackStackNavigator, so this bar only works
    // inside a back-stack host, whose pop drives the back icon.
    val navigator = LocalNavigator.current as BackStackNavigator
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The chevron vector is read from the current component tokens' secondary set, so its
        // shape follows the active token set, while its tint still comes from `colorScheme`.
        val backIconVector =
            ComponentTokenHolder.componentTokens.secondary.getChevronLeft20
        // `clickableFade` sits on the 18dp icon itself, so the tap area that calls `pop` is only
        // as large as the icon.
        IconFromVector(
            imageVector = backIconVector,
            modifier = Modifier
                .size(18.dp)
                .clickableFade(
                    onClick = navigator::pop
                ),
            tint = colorScheme.iconTint
        )
        RowGap(8.dp)
        Text(
            text = stringResource(Res.string.history_title),
            color = colorScheme.textPrimary,
            style = TypographyHolder.typography.titleMedium
        )

        RowGapStretch()
        // `manageMode = true` shows the done label and `false` shows the manage label. Every tap
        // calls `onManageModeToggle`, and the label changes only after the caller passes a new
        // `manageMode`.
        Text(
            text = if (manageMode) stringResource(Res.string.history_manage_done) else stringResource(Res.string.history_manage),
            color = colorScheme.accent,
            style = TypographyHolder.typography.bodyXLarge,
            modifier = Modifier.clickableFade(onClick = onManageModeToggle)
        )
    }
}

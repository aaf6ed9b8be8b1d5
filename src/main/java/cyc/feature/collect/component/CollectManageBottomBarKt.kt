/*
 * Renders the bottom bar of a collection's manage mode, with a select-all toggle on the leading
 * side and an action button that shows the selected count. The bar holds no state: the caller
 * passes the count and the all-selected flag and handles both callbacks, so the bar changes only
 * when the caller updates those values. CollectManageBottomBar builds the layout and hands its
 * count and click callback to ManageActionButton, which picks its colours and whether it can be
 * clicked from the enabled flag.
 */
package cyc.feature.collect.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import app.core.ui.util.clickableFade
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.AppText
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.SelectionCheckbox
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.modifier.drawTopBorder
import cyc.core.ui.modifier.tapDismissible
import resources.Res
import resources.history_manage_select_all
import resources.collect_selected_count
import ui.shape.SquircleShapeFactory.createSquircleShape

@Composable
fun CollectManageBottomBar(
    count: Int,
    allSelected: Boolean,
    onSelectAllToggle: () -> Unit,
    onMarkClick: () -> Unit,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorScheme.surface)
            .drawTopBorder(colorScheme.divider, 0.7.dp)
            .tapDismissible(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The click handler sits on this inner Row and not on the checkbox, so tapping the
            // checkbox or the label calls onSelectAllToggle. No onClick is passed to
            // SelectionCheckbox.
            Row(
                modifier = Modifier.clickableFade(
                    onClick = onSelectAllToggle
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SelectionCheckbox(
                    checked = allSelected,
                    colorScheme = colorScheme,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.size(12.dp))
                TextSingleLine(
                    text = stringResource(Res.string.history_manage_select_all),
                    color = colorScheme.textPrimary,
                    style = TypographyHolder.body
                )
            }
            RowGapStretch()
            // The count is used twice: it is formatted into the label and it decides whether the
            // button is enabled. For example, count 0 gives a disabled button with the disabled
            // colours, and count 3 gives an enabled button whose label is formatted with 3.
            ManageActionButton(
                text = stringResource(Res.string.collect_selected_count, count),
                enabled = count > 0,
                onClick = onMarkClick,
                colorScheme = colorScheme
            )
        }
        // navigationBarsPadding comes before height, so the 8.dp is the Spacer's inner height and
        // is added on top of the navigation bar inset. This keeps the row above the system
        // navigation bar.
        Spacer(
            modifier = Modifier
                .navigationBarsPadding()
                .height(8.dp)
        )
    }
}

@Composable
fun ManageActionButton(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    colorScheme: ThemeColors,
    accentColor: Color = colorScheme.accent
) {
    val shape = ShapeTokensHolder.shapeTokens

    // When enabled, the background is the accent colour at 10% alpha, and the text uses the full
    // accent colour. When disabled, both come from the scheme's disabled tokens.
    val bgColor = if (enabled) accentColor.copy(alpha = 0.1f) else colorScheme.disabledContainer

    val contentColor = if (enabled) accentColor else colorScheme.textDisabled

    // clip is applied before background so the fill is drawn inside the rounded shape instead of
    // as a full rectangle.
    var modifier = Modifier
        .clip(
            createSquircleShape(
                10.dp,
                10.dp,
                10.dp,
                10.dp,
                0.6f
            )
        )
        .background(bgColor)

    // padding comes after clickableFade, so the 14.dp by 9.dp padding around the text is part of
    // the clickable area.
    modifier = modifier
        .clickableFade(
            enabled = enabled,
            onClick = onClick
        )
        .padding(horizontal = 14.dp, vertical = 9.dp)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        AppText(
            text = text,
            color = contentColor,
            style = TypographyHolder.label
        )
    }
}

/*
 * Renders the bottom action bar for history manage mode, with a tappable select-all group at the
 * start and a delete pill at the end of one padded row. It keeps no state of its own. The caller
 * supplies the selected `count` and `allSelected` and gets taps back through `onSelectAllToggle`
 * and `onDelete`. `count` alone decides whether the delete pill is enabled, which colors it uses
 * and whether its label carries a number.
 */
package cyc.feature.history.component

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
import app.core.ui.util.clickableFade
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.RowGapStretch
import cyc.core.ui.component.SelectionCheckbox
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.drawTopBorder
import cyc.core.ui.modifier.tapDismissible
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.history_manage_delete_with_count
import resources.history_manage_delete
import resources.history_manage_select_all
import ui.shape.SquircleShapeFactory

/**
 * 历史记录「管理」模式底部操作栏：左侧全选，右侧删除。
 */
@Composable
fun HistoryManageBottomBar(
    count: Int,
    allSelected: Boolean,
    onSelectAllToggle: () -> Unit,
    onDelete: () -> Unit,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier
) {
    // The caller's `modifier` comes first in the chain, so anything it adds wraps around the
    // full-width surface background and the 0.7dp top divider drawn here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorScheme.surface)
            .drawTopBorder(
                color = colorScheme.divider,
                width = 0.7.dp
            )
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
            // The checkbox and its label share one clickable row, so a tap on either calls
            // `onSelectAllToggle`. The checkbox gets no click handler of its own, and its checked
            // state comes only from `allSelected`, so it changes only when the caller updates that
            // value.
            Row(
                modifier = Modifier.clickableFade(onClick = onSelectAllToggle),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                SelectionCheckbox(
                    checked = allSelected,
                    colorScheme = colorScheme,
                    modifier = Modifier.size(20.dp)
                )
                Spacer(modifier = Modifier.size(12.dp))
                Text(
                    text = stringResource(Res.string.history_manage_select_all),
                    color = colorScheme.textPrimary,
                    style = TypographyHolder.typography.bodyXLarge
                )
            }
            RowGapStretch()
            // Any positive `count` gives the pill a 4%-alpha red background and full red text. For
            // example, `count = 3` gives a faint red pill with red text, while `count = 0` falls
            // back to the theme's `surfaceVariant` and `textDisabled`.
            val bg = if (count > 0) Color(0xFFED5D5D).copy(alpha = 0.04f) else colorScheme.surfaceVariant
            val fg = if (count > 0) Color(0xFFED5D5D) else colorScheme.textDisabled
            // `clip` comes before `background`, so the fill follows the squircle corners.
            // `clickableFade` is disabled when `count` is 0, so `onDelete` cannot fire with
            // nothing selected. `padding` comes last, so the 14dp by 9dp inset lies inside both
            // the fill and the tap area.
            Box(
                modifier = Modifier
                    .clip(
                        SquircleShapeFactory.createSquircleShape(
                            topLeft = 10.dp,
                            topRight = 10.dp,
                            bottomLeft = 10.dp,
                            bottomRight = 10.dp,
                            cornerSmoothing = 0.6f
                        )
                    )
                    .background(bg)
                    .clickableFade(
                        enabled = count > 0,
                        onClick = onDelete
                    )
                    .padding(horizontal = 14.dp, vertical = 9.dp)
            ) {
                // A positive `count` is passed as the format argument of the counted label, so
                // `count = 5` formats that string with 5. At zero the plain label is used.
                val deleteText = if (count > 0) {
                    stringResource(Res.string.history_manage_delete_with_count, count)
                } else {
                    stringResource(Res.string.history_manage_delete)
                }
                Text(
                    text = deleteText,
                    color = fg,
                    style = TypographyHolder.typography.bodyXMedium
                )
            }
        }
        // `navigationBarsPadding` adds the system navigation-bar inset and `height(8.dp)` adds 8dp
        // of content, so the action row sits above the navigation bar plus 8dp of space.
        Spacer(modifier = Modifier.navigationBarsPadding().height(8.dp))
    }
}

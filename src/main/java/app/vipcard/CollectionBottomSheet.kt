/*
 * Presents a bottom sheet with one full-width button for each entry in statuses, so a title can be
 * marked as watching, planned or completed. The button matching currentStatus takes the primary
 * color and an "undo" label. Other buttons use onSurfaceVariant and a "mark as" label. A tap only
 * reports the item and whether it was already selected through onStatusClick. The caller chooses
 * the new status and whether to close the sheet, because nothing here changes currentStatus or
 * calls onDismissRequest.
 */
package app.vipcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.unit.dp
import app.icons.ClockPlusIcon18
import app.icons.listChecked18Icon
import app.icons.tv
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.BottomSheetPopup
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnContainer
import cyc.core.ui.component.Text
import cyc.core.ui.component.TintedIcon
import cyc.core.ui.modifier.createPaddingValues
import app.data.domain.CollectionStatus

@Composable
fun CollectionBottomSheet(
    visible: Boolean,
    currentStatus: CollectionStatus,
    onDismissRequest: () -> Unit,
    onStatusClick: (CollectionStatus, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    colorScheme: ThemeColors = LocalColorScheme.current,
) {
    BottomSheetPopup(
        visible = visible,
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        true,
    ) { _, _ ->
        ColumnContainer(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 11.dp, vertical = 12.dp),
            backgroundColor = Color.Transparent,
        ) {
            statuses.forEach { item ->
                key(item) {
                    // CollectionStatus.None is not in statuses, so when currentStatus is None no
                    // button is selected and every label uses the "mark as" form.
                    val selected = currentStatus == item
                    val containerColor = Color.Transparent
                    val contentColor = if (selected) colorScheme.primaryColor else colorScheme.onSurfaceVariant
                    val borderColor = LocalColorScheme.current.outlineColor
                    val focusBorderColor = LocalColorScheme.current.tertiaryColor
                    // Unspecified content color falls back to one matching the container
                    val resolvedContentColor = if (contentColor.isSpecified) {
                        contentColor
                    } else {
                        val scheme = LocalColorScheme.current
                        // The container is always Transparent, so this only matches a scheme color
                        // equal to Transparent; otherwise the ambient LocalContentColor is used.
                        when (containerColor) {
                            scheme.primaryColor -> scheme.onPrimary
                            scheme.surfaceColor -> scheme.onSurfaceColor
                            scheme.surfaceVariant -> scheme.onSurfaceColor
                            scheme.outlineColor -> scheme.onSurfaceColor
                            scheme.backgroundColor -> scheme.onSurfaceColor
                            else -> LocalContentColor.current
                        }
                    }
                    // Keyed on contentColor, so changing the selection rebuilds the colors. The
                    // container color is constant, and the resolved content color equals
                    // contentColor whenever that is specified.
                    val colors = remember(contentColor, borderColor, focusBorderColor) {
                        ButtonColors(containerColor, resolvedContentColor, borderColor, focusBorderColor)
                    }
                    // The selected flag is the one captured at composition. A tap on the currently
                    // selected status reports true, which lets the caller treat it as removing
                    // that mark.
                    Button(
                        onClick = {
                            onStatusClick.invoke(item, selected)
                        },
                        shape = ShapeTokensHolder.shapeTokens.radius14,
                        colors = colors,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp),
                        contentPadding = createPaddingValues(13.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        TintedIcon(
                            imageVector = when (item) {
                                CollectionStatus.Watching -> {
                                    ComponentTokenHolder.componentTokens.primary.tv
                                }

                                CollectionStatus.Plan -> {
                                    // The with block brings ClockPlusIcon18's members into scope
                                    // so Icon can be read as an extension on the primary component
                                    // tokens.
                                    with(ClockPlusIcon18) { ComponentTokenHolder.componentTokens.primary.Icon }
                                }

                                CollectionStatus.Completed -> {
                                    ComponentTokenHolder.componentTokens.primary.listChecked18Icon
                                }

                                CollectionStatus.None -> {
                                    ComponentTokenHolder.componentTokens.primary.tv
                                }
                            },
                            modifier = Modifier.size(18.dp),
                        )
                        // The text takes the ambient content color inside the button rather than
                        // contentColor directly. It therefore follows whatever color the Button
                        // supplies to its content.
                        Text(
                            text = statusLabel(item, selected),
                            color = LocalContentColor.current,
                            style = TypographyHolder.typography.labelLarge,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The list order sets the top-to-bottom order of the buttons. None is left out, so it cannot be
 * chosen from this sheet.
 */
private val statuses = listOf(
    CollectionStatus.Watching,
    CollectionStatus.Plan,
    CollectionStatus.Completed,
)

/**
 * The label is chosen by status and then wrapped in one of two templates. A selected status gets
 * the undo wording; any other gets the mark-as wording.
 */
private fun statusLabel(status: CollectionStatus, selected: Boolean): String {
    val label = when (status) {
        CollectionStatus.Watching -> "正在追"
        CollectionStatus.Plan -> "准备追"
        CollectionStatus.Completed -> "已追完"
        CollectionStatus.None -> "未收藏"
    }
    // For example, Plan with selected = true returns the undo template around the Plan label. With
    // selected = false, the same label is placed in the mark-as template.
    return if (selected) "取消“$label”标记" else "标记为“$label”"
}

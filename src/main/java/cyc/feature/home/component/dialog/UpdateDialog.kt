/*
 * Builds a Compose dialog that announces an app update, taking its data from an AppVersion and its
 * behaviour from a caller-held UpdateDialogState. UpdateDialog renders nothing until the state
 * holds update info. It then leaves showing and hiding to Dialog, based on state.updateAvailable,
 * and hands the info to UpdateDialogContent. That content stacks a header with the title and
 * version names, a bulleted description with an optional force-update hint, and a footer whose
 * buttons call back into state.dismiss and state.validateUpdate. rememberUpdateDialogState creates
 * that state and keeps it across recompositions until one of its inputs changes.
 */
package cyc.feature.home.component.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.getLocalColorScheme
import cyc.core.ui.getLocalContentColor
import cyc.core.ui.typography
import cyc.core.ui.component.Button
import cyc.core.ui.component.ButtonColors
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Dialog
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.drawTopBorder
import cyc.core.ui.modifier.drawBottomBorder
import cyc.core.ui.modifier.padding as edgePadding
import app.core.ui.util.hazeBackground
import app.data.domain.AppVersion
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.HazeInputScale
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.updateDialogDescriptionPlaceholder
import resources.updateDialogForceHint
import resources.updateDialogPrimary
import resources.updateDialogSecondary
import resources.updateDialogTitle
import resources.updateDialogVersionFormat

/**
 * Lays out the card: header, description section, footer. The dismiss callback comes straight from
 * state, while onUpdate is passed in separately by UpdateDialog.
 */
@Composable
private fun UpdateDialogContent(
    info: AppVersion,
    state: UpdateDialogState,
    colors: ThemeColors,
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onUpdate: () -> Boolean,
) {
    val shape = ShapeTokensHolder.shapeTokens.radius20

    // Clipping comes first in the chain, so the border and the optional haze blur are both
    // confined to the radius20 shape. When hazeState is null the modifier is left as it is and no
    // blur or tint is applied. Otherwise a 70 dp blur is drawn behind the card, tinted with
    // colors.tintColor, and the same tint is used as the fallback.
    Box(
        modifier = modifier
            .clip(shape)
            .border(
                border = BorderStroke(1.dp, colors.borderColor),
                shape = shape
            )
            .let { base ->
                if (hazeState == null) base
                else base.hazeBackground(
                    state = hazeState,
                    tints = listOf(HazeTint(colors.tintColor)),
                    fallbackTint = HazeTint(colors.tintColor),
                    blurRadius = 70.dp,
                    inputScale = HazeInputScale.Auto,
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The card width stays between 320 and 500 dp whatever the content, and it is clipped
        // again so the surface fill keeps the rounded corners.
        Column(
            modifier = Modifier
                .clip(shape)
                .background(colors.surface)
                .widthIn(min = 320.dp, max = 500.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank or whitespace-only updateTitle, such as "  ", falls back to the localized
            // default title.
            val title = info.updateTitle.ifBlank {
                stringResource(Res.StringKeys.updateDialogTitle)
            }

            UpdateDialogHeader(
                title = title,
                currentVersionName = state.currentVersionName,
                newVersionName = info.versionName,
                colors = colors,
            )

            // The 20 dp spacing only separates the description from the force hint, so it has no
            // visible effect when the update is optional.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                UpdateDescription(
                    description = info.updateDescription,
                    colors = colors
                )

                // A forced update shows this centered hint, and the footer also drops its dismiss
                // button below.
                if (info.isForceUpdate) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        text = stringResource(Res.StringKeys.updateDialogForceHint),
                        style = typography.textMedium,
                        color = colors.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            UpdateDialogFooter(
                forceUpdate = info.isForceUpdate,
                colors = colors,
                onDismiss = state::dismiss,
                onUpdate = onUpdate,
            )
        }
    }
}

/**
 * Shows the title and a single localized line that formats the current and new version names into
 * updateDialogVersionFormat. The header sits on surfaceVariant with a 1 dp divider along its
 * bottom edge.
 */
@Composable
private fun UpdateDialogHeader(
    title: String,
    currentVersionName: String,
    newVersionName: String,
    colors: ThemeColors,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colors.surfaceVariant)
            .drawBottomBorder(colors.divider, 1.dp)
            .edgePadding(start = 16.dp, end = 16.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            style = typography.bodyLarge,
            color = colors.onSurface,
        )

        ColumnGap(6.dp)

        Text(
            text = stringResource(
                Res.StringKeys.updateDialogVersionFormat,
                currentVersionName,
                newVersionName
            ),
            style = typography.textMedium,
            color = colors.onSurfaceVariant,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Renders each non-empty line of the description as its own bullet row.
 */
@Composable
private fun UpdateDescription(
    description: String,
    colors: ThemeColors,
) {
    val placeholder = stringResource(Res.StringKeys.updateDialogDescriptionPlaceholder)
    // Splitting is cached per description string. For example, "  Fix crash\n\n Add dark mode "
    // becomes ["Fix crash", "Add dark mode"]. An empty or whitespace-only description yields a
    // single bullet holding the placeholder text.
    val lines = remember(description) {
        description.split('\n')
            .map(String::trim)
            .filter(String::isNotEmpty)
            .ifEmpty { listOf(placeholder) }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(ShapeTokensHolder.shapeTokens.radius16)
            .background(colors.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row puts a bullet glyph, an 8 dp gap and then the line in the onSurface color, with
        // the bullet itself in onSurfaceVariant.
        lines.forEach { line ->
            Row(
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = "•",
                    style = typography.overlineMedium,
                    color = colors.onSurfaceVariant,
                )
                RowGap(8.dp)
                Text(
                    text = line,
                    style = typography.overlineMedium,
                    color = colors.onSurface,
                )
            }
        }
    }
}

/**
 * Both buttons take weight 1f, so they split the row equally. When only the update button is
 * shown, it fills the full width.
 */
@Composable
private fun UpdateDialogFooter(
    forceUpdate: Boolean,
    colors: ThemeColors,
    onDismiss: () -> Unit,
    onUpdate: () -> Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .drawTopBorder(colors.divider, 1.dp)
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The dismiss button is only built for optional updates, so a forced update leaves the
        // user with the update action alone.
        if (!forceUpdate) {
            val dismissContainerColor = colors.secondary
            val dismissContentColor = colors.onSurface
            val dismissDisabledContainerColor = getLocalColorScheme().current.surfaceVariant
            val dismissDisabledContentColor = getLocalColorScheme().current.disabledContent
            // An unspecified content color is derived from the container color.
            val resolvedDismissContentColor = if (dismissContentColor != Color.Unspecified) {
                dismissContentColor
            } else {
                val scheme = getLocalColorScheme().current
                // The first match wins. For example, if colors.onSurface were Unspecified and
                // colors.secondary equalled scheme.surface, the text would use scheme.onSurface. A
                // container matching none of these falls back to the local content color.
                when (dismissContainerColor) {
                    scheme.primary -> scheme.onPrimary
                    scheme.background -> scheme.onSurface
                    scheme.surface -> scheme.onSurface
                    scheme.surfaceVariant -> scheme.onSurface
                    scheme.surfaceContainer -> scheme.onSurface
                    else -> getLocalContentColor().current
                }
            }
            // The ButtonColors object is rebuilt only when one of the four keyed colors changes,
            // instead of on every recomposition.
            val dismissColors = remember(
                dismissContainerColor,
                dismissContentColor,
                dismissDisabledContainerColor,
                dismissDisabledContentColor,
            ) {
                ButtonColors(
                    dismissContainerColor,
                    resolvedDismissContentColor,
                    dismissDisabledContainerColor,
                    dismissDisabledContentColor,
                )
            }

            // Clicking calls onDismiss, which is the state's dismiss method passed down from
            // UpdateDialogContent.
            Button(
                onClick = onDismiss,
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                shape = ShapeTokensHolder.shapeTokens.radius12,
                colors = dismissColors,
            ) {
                Text(
                    text = stringResource(Res.StringKeys.updateDialogSecondary),
                    style = typography.bodyMedium,
                )
            }
        }

        // The update button's text is fixed to white on colors.primary, so its resolution below
        // always takes the first branch.
        val updateContainerColor = colors.primary
        val updateContentColor = Color.White
        val updateDisabledContainerColor = getLocalColorScheme().current.surfaceVariant
        val updateDisabledContentColor = getLocalColorScheme().current.disabledContent
        // An unspecified content color is derived from the container color.
        val resolvedUpdateContentColor = if (updateContentColor != Color.Unspecified) {
            updateContentColor
        } else {
            val scheme = getLocalColorScheme().current
            when (updateContainerColor) {
                scheme.primary -> scheme.onPrimary
                scheme.background -> scheme.onSurface
                scheme.surface -> scheme.onSurface
                scheme.surfaceVariant -> scheme.onSurface
                scheme.surfaceContainer -> scheme.onSurface
                else -> getLocalContentColor().current
            }
        }
        val updateColors = remember(
            updateContainerColor,
            updateContentColor,
            updateDisabledContainerColor,
            updateDisabledContentColor,
        ) {
            ButtonColors(
                updateContainerColor,
                resolvedUpdateContentColor,
                updateDisabledContainerColor,
                updateDisabledContentColor,
            )
        }

        // The lambda calls onUpdate and drops its Boolean result, so the click only triggers
        // state.validateUpdate.
        Button(
            onClick = { onUpdate() },
            modifier = Modifier
                .weight(1f)
                .height(44.dp),
            shape = ShapeTokensHolder.shapeTokens.radius12,
            colors = updateColors,
        ) {
            Text(
                text = stringResource(Res.StringKeys.updateDialogPrimary),
                style = typography.titleMedium,
            )
        }
    }
}

/**
 * Entry point for callers. The colors default to the local color scheme, and hazeState is
 * optional, giving a frosted background only when it is supplied.
 */
@Composable
fun UpdateDialog(
    state: UpdateDialogState,
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    colors: ThemeColors = getLocalColorScheme().current,
) {
    val info = state.updateInfo

    // If updateInfo is null, no Dialog is composed at all. Once info exists, visibility follows
    // state.updateAvailable, and a dismiss request is routed to state.dismiss.
    if (info != null) {
        Dialog(
            visible = state.updateAvailable,
            onDismissRequest = state::dismiss,
            horizontalPadding = 44.dp,
        ) { _ ->
            UpdateDialogContent(
                info = info,
                state = state,
                colors = colors,
                modifier = modifier,
                hazeState = hazeState,
                onUpdate = state::validateUpdate,
            )
        }
    }
}

/**
 * Returns a state object that survives recomposition. The updateAvailable argument only seeds the
 * state's initial value.
 */
@Composable
fun rememberUpdateDialogState(
    currentVersionCode: Long,
    currentVersionName: String,
    platform: String,
    updateAvailable: Boolean = false,
): UpdateDialogState {
    // A change to any of the four keys builds a new UpdateDialogState, discarding the previous
    // object and anything it held, including a dismissed flag or loaded update info.
    return remember(currentVersionCode, currentVersionName, platform, updateAvailable) {
        UpdateDialogState(
            currentVersionCode = currentVersionCode,
            currentVersionName = currentVersionName,
            platform = platform,
            initialUpdateAvailable = updateAvailable,
        )
    }
}

/*
 * Builds styled layout containers by folding optional decorations into one Modifier chain and
 * handing that chain to a Box, Column or Row. BaseContainer applies the decorations in a fixed
 * order: outer shadow, outer border, clip, background (brush, plain color or haze), inner border,
 * inner shadow, role semantics, click handling, then content padding. It provides the resolved
 * content color through LocalColor before calling the content lambda with the finished modifier.
 * The three wrappers take their defaults from LocalColorScheme and forward only their styling
 * arguments, so they never pass onClick, role, indication or enabled.
 */
package cyc.core.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.draw.innerShadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import cyc.core.ui.LocalColor
import cyc.core.ui.LocalColorScheme
import app.core.ui.util.hazeBackground

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint

/**
 * The content lambda must apply the modifier it receives, or none of the decorations appear. Each
 * modifier added earlier wraps the later ones, so the outer shadow and outer border lie outside
 * the clip, and everything after the clip is drawn inside the shape.
 */
@Composable
fun BaseContainer(
    modifier: Modifier,
    shape: Shape?,
    backgroundColor: Color,
    brush: Brush? = null,
    contentColor: Color,
    hazeState: HazeState? = null,
    hazeTints: List<HazeTint>? = null,
    hazeStyle: HazeTint? = null,
    innerBorder: BorderStroke? = null,
    outerBorder: BorderStroke? = null,
    outerShadow: Shadow?,
    innerShadow: Shadow? = null,
    enabled: Boolean = true,
    indication: Indication? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: (() -> Unit)? = null,
    role: Role? = null,
    contentPadding: PaddingValues? = null,
    content: @Composable (Modifier) -> Unit
) {
    // A null shape still draws shadows, borders and backgrounds with RectangleShape, but it skips
    // the clip step below.
    val resolvedShape = shape ?: RectangleShape

    val baseModifier = modifier
        .let { current ->
            if (outerShadow != null) current.dropShadow(resolvedShape, outerShadow) else current
        }
        .let { current ->
            if (outerBorder != null) {
                // Padding by the stroke width moves the clip, background and content inside the
                // border. For example, a 2.dp outer border on a 100dp-wide container leaves 96dp
                // for everything after it.
                current.border(outerBorder, resolvedShape).padding(outerBorder.width)
            } else {
                current
            }
        }
        .let { current ->
            if (shape != null) current.clip(shape) else current
        }
        .let { current ->
            if (brush != null && hazeState == null) {
                // When a haze state is present, the brush is ignored entirely, because haze takes
                // over the background.
                current.background(brush = brush, shape = resolvedShape)
            } else {
                current
            }
        }
        .let { current ->
            // A plain color is only drawn when neither a brush nor haze supplies the background
            if (brush == null && backgroundColor != Color.Unspecified && hazeState == null) {
                // Color.Unspecified draws nothing here, which leaves the container transparent
                // unless haze is used.
                current.background(backgroundColor, resolvedShape)
            } else {
                current
            }
        }
        .let { current ->
            if (hazeState != null) {
                // backgroundColor is still passed to hazeBackground even though the plain-color
                // step above was skipped.
                current.hazeBackground(hazeState, hazeTints, hazeStyle, backgroundColor)
            } else {
                current
            }
        }
        .let { current ->
            if (innerBorder != null) current.border(innerBorder, resolvedShape) else current
        }
        .let { current ->
            if (innerShadow != null) {
                // The inner border and inner shadow come after the background, so they draw over
                // it. Unlike the outer border, the inner border adds no padding, so it overlaps
                // the content area.
                current.innerShadow(
                    shape = resolvedShape,
                    shadow = innerShadow
                )
            } else {
                current
            }
        }
        .let { current ->
            if (role != null) {
                // Because mergeDescendants is false, children keep their own semantics nodes. The
                // same role is also passed to clickable below.
                current.semantics(mergeDescendants = false) {
                    this.role = role
                }
            } else {
                current
            }
        }
        .let { current ->
            if (onClick != null) {
                // A fresh source is remembered only when onClick is set and the caller gave no
                // source. If onClick later becomes null, that remembered source leaves composition
                // and a new one is created if onClick returns.
                val source = interactionSource ?: remember { MutableInteractionSource() }
                // Because clickable follows the clip, the indication is drawn inside the shape.
                // Content padding follows clickable, so the padded margin still responds to
                // clicks.
                current.clickable(
                    enabled = enabled,
                    interactionSource = source,
                    indication = indication,
                    onClick = onClick,
                    role = role
                )
            } else {
                current
            }
        }
        .let { current ->
            if (contentPadding != null) current.padding(contentPadding) else current
        }

    // Content color Unspecified means the caller's inherited LocalColor passes through unchanged.
    val resolvedContentColor = if (contentColor != Color.Unspecified) contentColor else LocalColor.current

    // Descendants read the resolved color from LocalColor, so text and icons inside follow it
    // without taking it as a parameter.
    CompositionLocalProvider(LocalColor provides resolvedContentColor) {
        content(baseModifier)
    }
}

/**
 * The default shape is RectangleShape, so the clip step always runs unless null is passed
 * explicitly.
 */
@Composable
fun BoxContainer(
    modifier: Modifier = Modifier,
    shape: Shape? = RectangleShape,
    backgroundColor: Color = LocalColorScheme.current.background,
    brush: Brush? = null,
    // Content color matching the background from the color scheme, else the inherited one
    contentColor: Color = LocalColorScheme.current.let { colorScheme ->
        when (backgroundColor) {
            // The match uses equality against scheme colors. With the default background, content
            // gets onBackground. If a caller passes a custom color equal to none of these, the
            // content keeps the inherited LocalColor.
            colorScheme.primary -> colorScheme.onPrimary
            // All surface-type colors map to onBackground rather than to separate on-colors.
            colorScheme.background,
            colorScheme.surface,
            colorScheme.surfaceVariant,
            colorScheme.surfaceContainer -> colorScheme.onBackground

            else -> LocalColor.current
        }
    },
    hazeState: HazeState? = null,
    hazeTints: List<HazeTint>? = null,
    hazeStyle: HazeTint? = null,
    innerBorder: BorderStroke? = null,
    outerBorder: BorderStroke? = null,
    outerShadow: Shadow? = null,
    innerShadow: Shadow? = null,
    alignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    contentPadding: PaddingValues? = null,
    content: @Composable BoxScope.() -> Unit
) {
    // Only the styling arguments reach BaseContainer; alignment and propagateMinConstraints go to
    // the Box.
    BaseContainer(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        brush = brush,
        contentColor = contentColor,
        hazeState = hazeState,
        hazeTints = hazeTints,
        hazeStyle = hazeStyle,
        innerBorder = innerBorder,
        outerBorder = outerBorder,
        outerShadow = outerShadow,
        innerShadow = innerShadow,
        contentPadding = contentPadding
    ) { baseModifier ->
        Box(
            modifier = baseModifier,
            contentAlignment = alignment,
            propagateMinConstraints = propagateMinConstraints
        ) {
            // The content runs with the Box's BoxScope as receiver, so align and matchParentSize
            // are available to children.
            content()
        }
    }
}

/**
 * The Column receives the decorated modifier. A brush or haze replaces the drawn background, but
 * the content color is still chosen from backgroundColor.
 */
@Composable
fun ColumnContainer(
    modifier: Modifier = Modifier,
    shape: Shape? = RectangleShape,
    backgroundColor: Color = LocalColorScheme.current.background,
    brush: Brush? = null,
    // Content color matching the background from the color scheme, else the inherited one
    contentColor: Color = LocalColorScheme.current.let { colorScheme ->
        when (backgroundColor) {
            // This is the same primary-to-onPrimary matching as in BoxContainer. A background of
            // colorScheme.primary yields onPrimary.
            colorScheme.primary -> colorScheme.onPrimary
            colorScheme.background,
            colorScheme.surface,
            colorScheme.surfaceVariant,
            colorScheme.surfaceContainer -> colorScheme.onBackground

            else -> LocalColor.current
        }
    },
    hazeState: HazeState? = null,
    hazeTints: List<HazeTint>? = null,
    hazeStyle: HazeTint? = null,
    innerBorder: BorderStroke? = null,
    outerBorder: BorderStroke? = null,
    outerShadow: Shadow? = null,
    innerShadow: Shadow? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    contentPadding: PaddingValues? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The arrangement and alignment stay with the Column; the remaining parameters are forwarded
    // unchanged.
    BaseContainer(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        brush = brush,
        contentColor = contentColor,
        hazeState = hazeState,
        hazeTints = hazeTints,
        hazeStyle = hazeStyle,
        innerBorder = innerBorder,
        outerBorder = outerBorder,
        outerShadow = outerShadow,
        innerShadow = innerShadow,
        contentPadding = contentPadding
    ) { baseModifier ->
        Column(
            modifier = baseModifier,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment
        ) {
            // The content runs in ColumnScope, so weight and align modifiers apply relative to
            // this Column.
            content()
        }
    }
}

/**
 * This mirrors ColumnContainer but lays children out horizontally. Content padding is applied
 * outside the arrangement, so spacing starts inside the padding.
 */
@Composable
fun RowContainer(
    modifier: Modifier = Modifier,
    shape: Shape? = RectangleShape,
    backgroundColor: Color = LocalColorScheme.current.background,
    brush: Brush? = null,
    // Content color matching the background from the color scheme, else the inherited one
    contentColor: Color = LocalColorScheme.current.let { colorScheme ->
        when (backgroundColor) {
            // This follows the same scheme-matching rule as the other containers. An unmatched
            // background inherits the surrounding LocalColor.
            colorScheme.primary -> colorScheme.onPrimary
            colorScheme.background,
            colorScheme.surface,
            colorScheme.surfaceVariant,
            colorScheme.surfaceContainer -> colorScheme.onBackground

            else -> LocalColor.current
        }
    },
    hazeState: HazeState? = null,
    hazeTints: List<HazeTint>? = null,
    hazeStyle: HazeTint? = null,
    innerBorder: BorderStroke? = null,
    outerBorder: BorderStroke? = null,
    outerShadow: Shadow? = null,
    innerShadow: Shadow? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    contentPadding: PaddingValues? = null,
    content: @Composable RowScope.() -> Unit
) {
    // Only the styling arguments are forwarded; the horizontal arrangement and vertical alignment
    // are given to the Row itself.
    BaseContainer(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        brush = brush,
        contentColor = contentColor,
        hazeState = hazeState,
        hazeTints = hazeTints,
        hazeStyle = hazeStyle,
        innerBorder = innerBorder,
        outerBorder = outerBorder,
        outerShadow = outerShadow,
        innerShadow = innerShadow,
        contentPadding = contentPadding
    ) { baseModifier ->
        Row(
            modifier = baseModifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment
        ) {
            // The content runs in RowScope, so weight divides the width left after content
            // padding.
            content()
        }
    }
}

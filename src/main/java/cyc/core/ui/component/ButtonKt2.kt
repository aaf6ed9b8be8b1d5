/*
 * Provides clickable button composables that differ only in how they lay out their content: a Box,
 * a Row or a Column, plus a fixed-size icon variant built on the Box one. Each public button
 * resolves default colors from the current color scheme, then forwards its styling arguments
 * unchanged to ButtonContainer. ButtonContainer picks the enabled or disabled variant of each
 * color, brush, border and shadow and hands them to BaseContainer with the button role.
 * BaseContainer calls back with a Modifier that each wrapper applies to its own layout, so the
 * content sits inside the styled, clickable surface.
 */
package cyc.core.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.LocalContentColor
import cyc.core.ui.ShapeTokensHolder

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeTint

import compose.ripple.rippleIndication

/**
 * Built once at file level, so BoxButton, Button and ColumnButton share one ripple factory by
 * default instead of creating one per call; IconButton replaces it with a ripple that depends on
 * its size.
 */
val defaultIndication: IndicationNodeFactory = rippleIndication()

/**
 * Box-based button whose shape is nullable, so a caller can pass null, as IconButton does by
 * default; alignment and propagateMinConstraints go straight to the inner Box.
 */
@Composable
fun BoxButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape? =
    ShapeTokensHolder.shapeTokens.defaultShape,
  colors: ButtonColors = run {
    // Both colors start unspecified, so the takeIf below fails and the content color comes from
    // matching this container color against the scheme.
    val containerColor = Color.Unspecified
    val contentColor = Color.Unspecified
    // The ripple and loading colors are read from the current scheme, so a theme change alters the
    // remember keys below and yields a new ButtonColors.
    val rippleColor = LocalColorScheme.current.surface
    val loadingColor = LocalColorScheme.current.onSurfaceVariant
    // An unspecified content color is derived from the container color.
    val normalizedContentColor = contentColor.takeIf { it != Color.Unspecified } ?:
    with(LocalColorScheme.current) {
      // The first matching scheme color wins: a container equal to primary gives onPrimary, and
      // the four surface-like colors all give onSurface. A container that matches none of them
      // falls back to the ambient content color.
      when (containerColor) {
        primary -> onPrimary
        surfaceVariant -> onSurface
        surfaceContainer -> onSurface
        surface -> onSurface
        background -> onSurface
        else -> LocalContentColor.current
      }
    }

    // Keyed on the inputs and the derived content color, so recompositions with the same colors
    // reuse one ButtonColors instance.
    remember(
      containerColor,
      contentColor,
      rippleColor,
      loadingColor,
      normalizedContentColor,
    ) {
      // Arguments are positional, in the order container, content, ripple, loading, and the
      // normalized content color is passed in place of the raw one.
      ButtonColors(
        containerColor,
        normalizedContentColor,
        rippleColor,
        loadingColor,
      )
    }
  },
  brushes: ButtonBrushes? = null,
  border: BorderStroke? = null,
  disabledBorder: BorderStroke? = null,
  shadow: Shadow? = null,
  disabledShadow: Shadow? = null,
  hazeState: HazeState? = null,
  hazeEffects: List<HazeTint>? = null,
  hazeStyle: HazeTint? = null,
  alignment: Alignment = Alignment.Center,
  propagateMinConstraints: Boolean = false,
  indication: Indication = defaultIndication,
  interactionSource: MutableInteractionSource? = null,
  contentPadding: PaddingValues? = null,
  content: @Composable BoxScope.() -> Unit,
) {
  // All styling is forwarded as is; only the layout placed inside differs between the button
  // variants.
  ButtonContainer(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = colors,
    brushes = brushes,
    border = border,
    disabledBorder = disabledBorder,
    shadow = shadow,
    disabledShadow = disabledShadow,
    hazeState = hazeState,
    hazeEffects = hazeEffects,
    hazeStyle = hazeStyle,
    indication = indication,
    interactionSource = interactionSource,
    contentPadding = contentPadding,
  ) { m ->
    Box(
      modifier = m,
      contentAlignment = alignment,
      propagateMinConstraints = propagateMinConstraints,
    ) {
      // Runs with the Box as receiver, so content can use BoxScope modifiers such as align.
      content()
    }
  }
}

/**
 * Row-based button; unlike BoxButton its shape is non-null, so it cannot opt out of the theme
 * shape by passing null.
 */
@Composable
fun Button(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape =
    ShapeTokensHolder.shapeTokens.defaultShape,
  colors: ButtonColors = run {
    // Same default resolution as BoxButton: unspecified container and content colors, with ripple
    // and loading colors taken from the scheme.
    val containerColor = Color.Unspecified
    val contentColor = Color.Unspecified
    val rippleColor = LocalColorScheme.current.surface
    val loadingColor = LocalColorScheme.current.onSurfaceVariant
    // An unspecified content color is derived from the container color.
    val normalizedContentColor = contentColor.takeIf { it != Color.Unspecified } ?:
      with(LocalColorScheme.current) {
        when (containerColor) {
          primary -> onPrimary
          surfaceVariant -> onSurface
          surfaceContainer -> onSurface
          surface -> onSurface
          background -> onSurface
          else -> LocalContentColor.current
        }
      }

    // Keyed the same way as in BoxButton, so while the theme stays the same one ButtonColors
    // instance is reused across recompositions.
    remember(
      containerColor,
      contentColor,
      rippleColor,
      loadingColor,
      normalizedContentColor,
    ) {
      ButtonColors(
        containerColor,
        normalizedContentColor,
        rippleColor,
        loadingColor,
      )
    }
  },
  brushes: ButtonBrushes? = null,
  border: BorderStroke? = null,
  disabledBorder: BorderStroke? = null,
  shadow: Shadow? = null,
  disabledShadow: Shadow? = null,
  hazeState: HazeState? = null,
  hazeEffects: List<HazeTint>? = null,
  hazeStyle: HazeTint? = null,
  indication: Indication = defaultIndication,
  interactionSource: MutableInteractionSource? = null,
  contentPadding: PaddingValues? = null,
  horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
  verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
  content: @Composable RowScope.() -> Unit,
) {
  // The caller's modifier already goes to ButtonContainer; the lambda's Modifier is whatever
  // BaseContainer passes back, and it is applied to the Row rather than combined with the caller's
  // modifier.
  ButtonContainer(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = colors,
    brushes = brushes,
    border = border,
    disabledBorder = disabledBorder,
    shadow = shadow,
    disabledShadow = disabledShadow,
    hazeState = hazeState,
    hazeEffects = hazeEffects,
    hazeStyle = hazeStyle,
    indication = indication,
    interactionSource = interactionSource,
    contentPadding = contentPadding,
  ) { m ->
    Row(
      modifier = m,
      horizontalArrangement = horizontalArrangement,
      verticalAlignment = verticalAlignment,
    ) {
      // Runs in RowScope, so children can use weight and per-child vertical alignment.
      content()
    }
  }
}

/**
 * Shared core of the button variants in this file: it resolves the styling that depends on enabled
 * and adds the button semantics role, leaving layout to the content lambda.
 */
@Composable
fun ButtonContainer(
  onClick: () -> Unit,
  modifier: Modifier,
  enabled: Boolean,
  shape: Shape?,
  colors: ButtonColors,
  brushes: ButtonBrushes?,
  border: BorderStroke?,
  disabledBorder: BorderStroke?,
  shadow: Shadow?,
  disabledShadow: Shadow?,
  hazeState: HazeState?,
  hazeEffects: List<HazeTint>?,
  hazeStyle: HazeTint?,
  indication: Indication,
  interactionSource: MutableInteractionSource?,
  contentPadding: PaddingValues?,
  content: @Composable (Modifier) -> Unit,
) {
  // With no brushes the brush is null; otherwise the enabled flag picks the normal or disabled
  // brush from the same ButtonBrushes.
  val backgroundBrush = brushes?.let { if (enabled) it.backgroundBrush else it.disabledBackgroundBrush }
  // Disabled colors are read from the same ButtonColors instance, so when enabled is false the
  // normal container and content colors are not passed on.
  val containerColor = if (enabled) colors.containerColor else colors.disabledContainerColor
  val contentColor = if (enabled) colors.contentColor else colors.disabledContentColor

  // The border and shadow follow the enabled flag the same way.
  BaseContainer(
    modifier = modifier,
    shape = shape,
    backgroundColor = containerColor,
    brush = backgroundBrush,
    contentColor = contentColor,
    hazeState = hazeState,
    hazeTints = hazeEffects,
    hazeStyle = hazeStyle,
    outerBorder = if (enabled) border else disabledBorder,
    outerShadow = if (enabled) shadow else disabledShadow,
    enabled = enabled,
    indication = indication,
    interactionSource = interactionSource,
    onClick = onClick,
    role = Role.Button,
    contentPadding = contentPadding,
    content = content,
  )
}

/**
 * Column-based counterpart of Button, with vertical arrangement and horizontal alignment passed to
 * the inner Column.
 */
@Composable
fun ColumnButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape =
    ShapeTokensHolder.shapeTokens.defaultShape,
  colors: ButtonColors = run {
    // Same default color resolution as the other variants: unspecified container and content
    // colors, scheme-derived ripple and loading colors.
    val containerColor = Color.Unspecified
    val contentColor = Color.Unspecified
    val rippleColor = LocalColorScheme.current.surface
    val loadingColor = LocalColorScheme.current.onSurfaceVariant
    // An unspecified content color is derived from the container color.
    val normalizedContentColor = contentColor.takeIf { it != Color.Unspecified } ?:
      with(LocalColorScheme.current) {
        when (containerColor) {
          primary -> onPrimary
          surfaceVariant -> onSurface
          surfaceContainer -> onSurface
          surface -> onSurface
          background -> onSurface
          else -> LocalContentColor.current
        }
      }

    // Keyed on the same five values as the other variants, so an unchanged theme reuses the
    // instance.
    remember(
      containerColor,
      contentColor,
      rippleColor,
      loadingColor,
      normalizedContentColor,
    ) {
      ButtonColors(
        containerColor,
        normalizedContentColor,
        rippleColor,
        loadingColor,
      )
    }
  },
  brushes: ButtonBrushes? = null,
  border: BorderStroke? = null,
  disabledBorder: BorderStroke? = null,
  shadow: Shadow? = null,
  disabledShadow: Shadow? = null,
  hazeState: HazeState? = null,
  hazeEffects: List<HazeTint>? = null,
  hazeStyle: HazeTint? = null,
  indication: Indication = defaultIndication,
  interactionSource: MutableInteractionSource? = null,
  contentPadding: PaddingValues? = null,
  verticalArrangement: Arrangement.Vertical = Arrangement.Center,
  horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
  content: @Composable ColumnScope.() -> Unit,
) {
  // Forwarded unchanged, exactly as in Button and BoxButton, with the Column receiving the
  // modifier that comes back.
  ButtonContainer(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    shape = shape,
    colors = colors,
    brushes = brushes,
    border = border,
    disabledBorder = disabledBorder,
    shadow = shadow,
    disabledShadow = disabledShadow,
    hazeState = hazeState,
    hazeEffects = hazeEffects,
    hazeStyle = hazeStyle,
    indication = indication,
    interactionSource = interactionSource,
    contentPadding = contentPadding,
  ) { m ->
    Column(
      modifier = m,
      verticalArrangement = verticalArrangement,
      horizontalAlignment = horizontalAlignment,
    ) {
      // ColumnScope receiver lets children use weight and per-child horizontal alignment.
      content()
    }
  }
}

/**
 * Fixed-size box button: size sets both width and height and also sets the ripple radius, and the
 * shape defaults to null rather than the theme shape.
 */
@Composable
fun IconButton(
  size: Dp,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  shape: Shape? = null,
  colors: ButtonColors = run {
    // Default colors resolve the same way as in BoxButton.
    val containerColor = Color.Unspecified
    val contentColor = Color.Unspecified
    val rippleColor = LocalColorScheme.current.surface
    val loadingColor = LocalColorScheme.current.onSurfaceVariant
    // An unspecified content color is derived from the container color.
    val normalizedContentColor = contentColor.takeIf { it != Color.Unspecified } ?:
      with(LocalColorScheme.current) {
        when (containerColor) {
          primary -> onPrimary
          surfaceVariant -> onSurface
          surfaceContainer -> onSurface
          surface -> onSurface
          background -> onSurface
          else -> LocalContentColor.current
        }
      }

    remember(
      containerColor,
      contentColor,
      rippleColor,
      loadingColor,
      normalizedContentColor,
    ) {
      ButtonColors(
        containerColor,
        normalizedContentColor,
        rippleColor,
        loadingColor,
      )
    }
  },
  brushes: ButtonBrushes? = null,
  border: BorderStroke? = null,
  disabledBorder: BorderStroke? = null,
  shadow: Shadow? = null,
  disabledShadow: Shadow? = null,
  hazeState: HazeState? = null,
  hazeEffects: List<HazeTint>? = null,
  hazeStyle: HazeTint? = null,
  alignment: Alignment = Alignment.Center,
  indication: Indication = remember(size) {
    // Unbounded ripple with a radius of half the size, so a 48.dp button gets a 24.dp radius, a
    // circle whose diameter matches the button; remember keyed on size rebuilds it only when the
    // size changes.
    rippleIndication(
      bounded = false,
      radius = size / 2,
    )
  },
  interactionSource: MutableInteractionSource? = null,
  contentPadding: PaddingValues? = null,
  content: @Composable BoxScope.() -> Unit,
) {
  // The size modifier is chained after the caller's modifier, and min constraints are not
  // propagated, so the content is not forced to fill the fixed box.
  BoxButton(
    onClick = onClick,
    modifier = modifier.size(size),
    enabled = enabled,
    shape = shape,
    colors = colors,
    brushes = brushes,
    border = border,
    disabledBorder = disabledBorder,
    shadow = shadow,
    disabledShadow = disabledShadow,
    hazeState = hazeState,
    hazeEffects = hazeEffects,
    hazeStyle = hazeStyle,
    alignment = alignment,
    propagateMinConstraints = false,
    indication = indication,
    interactionSource = interactionSource,
    contentPadding = contentPadding,
    content = content,
  )
}

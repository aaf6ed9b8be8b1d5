/*
 * Builds a popup menu from a rounded, shadowed container, two kinds of divider and clickable item
 * rows. MenuContainer hands its shape, shadow and border to ColumnContainer and places the
 * caller's items in its column scope. Every part reads its colors from LocalColorScheme, so it
 * follows the current scheme.
 */
package cyc.core.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.TypographyHolder
import cyc.core.ui.modifier.drawTopBorder
import dev.chrisbanes.haze.HazeState

@Composable
fun MenuContainer(
	modifier: Modifier = Modifier,
	hazeState: HazeState,
	containerColor: Color = LocalColorScheme.current.surface,
	content: @Composable ColumnScope.() -> Unit
) {
	val colorScheme = LocalColorScheme.current
	// The remember is keyed on the outline color, so the stroke is rebuilt only when that color
	// changes.
	val borderStroke = remember(colorScheme.outline) { BorderStroke(1.dp, colorScheme.outline) }
	// The minimum width comes first and the intrinsic maximum second, so the menu takes the width
	// of its widest item but never less than 188 dp.
	ColumnContainer(
		modifier = modifier.widthIn(min = 188.dp).width(IntrinsicSize.Max),
		shape = containerShape,
		backgroundColor = containerColor,
		hazeState = hazeState,
		// Dark schemes outline the menu, as the dialogs do
		outerBorder = if (colorScheme.isDark) borderStroke else null,
		outerShadow = containerShadow,
		content = content
	)
}

val containerShape = RoundedCornerShape(16.dp)
val containerShadow = Shadow(
	radius = 40.dp,
	color = Color.Black.copy(alpha = 0.14f),
	offset = DpOffset(x = 0.dp, y = 4.dp),
	spread = 6.dp,
	blendMode = BlendMode.SrcOver
)


@Composable
fun MenuDivider(modifier: Modifier = Modifier) {
	// This is a hairline between items of one group, unlike the thick band drawn between groups.
	Divider(modifier = modifier, thickness = 0.7f.dp)
}

@Composable
fun MenuGroupDivider(modifier: Modifier = Modifier) {
	val colorScheme = LocalColorScheme.current
	// This draws an 8 dp band in surfaceVariant with a 0.4 dp outline line along its top edge.
	Divider(
		modifier = modifier.drawTopBorder(
			color = colorScheme.outline,
			width = 0.4f.dp
		),
		color = colorScheme.surfaceVariant,
		thickness = 8.dp
	)
}

@Composable
fun MenuItem(
	label: String,
	onClick: () -> Unit,
	modifier: Modifier = Modifier,
	icon: ImageVector? = null,
	enabled: Boolean = true,
	destructive: Boolean = false,
	hasTopSpacing: Boolean = false,
	hasBottomSpacing: Boolean = false,
) {
	val colorScheme = LocalColorScheme.current
	// The clickable modifier comes before the padding, so the touch area and ripple also cover the
	// padded space. The optional spacing raises that edge's padding from 12 dp to 16 dp.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.clickable(enabled = enabled, onClick = onClick)
			.padding(horizontal = 16.dp, vertical = 12.dp)
			.then(if (hasTopSpacing) Modifier.padding(top = 4.dp) else Modifier)
			.then(if (hasBottomSpacing) Modifier.padding(bottom = 4.dp) else Modifier),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		if (icon != null) {
			// The disabled check comes first, so a disabled destructive item gets disabledContent
			// instead of error. The label below uses the same order.
			val iconTint = when {
				!enabled -> colorScheme.disabledContent
				destructive -> colorScheme.error
				else -> colorScheme.contentColor
			}
			IconFromVector(
				imageVector = icon,
				tint = iconTint,
				modifier = Modifier.size(18.dp)
			)
		}
		// The weight gives the label all the width left over. The 8 dp gap is added only when an
		// icon is drawn.
		Text(
			modifier = Modifier.weight(1f)
				.padding(start = if (icon != null) 8.dp else 0.dp),
			text = label,
			color = when {
				!enabled -> colorScheme.disabledContent
				destructive -> colorScheme.error
				else -> colorScheme.contentColor
			},
			style = TypographyHolder.typography.bodyMedium
		)
	}
}

/*
 * Renders a full-width clickable promo row with a small "VIP" badge, a title and a dimmed subtitle
 * that share one gradient brush, and a trailing chevron icon. Behind the content, the row paints a
 * faint gradient and then diagonal stripes from the private drawStripes helper. The stripe opacity
 * depends on whether the current color scheme is dark. Clicks go straight to the caller's onClick
 * with a faint ripple and no shared interaction source.
 */
package app.vipcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import compose.ripple.createRipple

import app.resources.vectors.getChevronRight20

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.drawBottomBorder

import kotlin.math.ceil
import kotlin.math.sqrt
import kotlin.math.tan

@Composable
fun RewardAdCard(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalColorScheme.current
    // Stripe alpha is 0.07 on a dark scheme and 0.03 otherwise, so the stripes stay faint on both.
    val stripeColor = Color(0xFFF6903C).copy(alpha = if (colorScheme.isDark()) 0.07f else 0.03f)
    val chevronColor = Color(0x66F6903C)
    val gradientBrush = Brush.linearGradient(
        listOf(
            Color(0x0AF6903C),
            Color(0x0AE8816E)
        )
    )
    val titleGradientBrush = Brush.linearGradient(
        listOf(
            Color(0xFFF6903C),
            Color(0xFFE8816E)
        )
    )
    val badgeGradientBrush = Brush.linearGradient(
        listOf(
            Color(0xFFF6903C),
            Color(0xFFE8816E)
        )
    )
    val shapeTokens = ShapeTokensHolder.shapeTokens
    val typography = TypographyHolder.typography
    // The clip comes before the background and stripes, so stripe lines, which run well past the
    // row's edges, are cut off at its bounds. Padding is applied last, so the background, stripes
    // and click area all cover the padded region.
    Row(
        modifier = modifier.fillMaxWidth().drawBottomBorder(Color(0x1AF6903C), 1.dp)
            .clip(RectangleShape)
            .background(gradientBrush)
            .drawBehind { drawStripes(stripeColor, this) }
            .clickable(
                interactionSource = null,
                indication = createRipple(color = Color(0x03F6903C)),
                onClick = onClick
            )
            .padding(horizontal = 21.dp, vertical = 15.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The two backgrounds are nested: a 3dp tinted ring with radius8 surrounds a gradient pill
        // with radius6.
        Text(
            text = "VIP",
            modifier = Modifier.background(Color(0x14F6903C), shapeTokens.radius8)
                .padding(3.dp)
                .background(badgeGradientBrush, shapeTokens.radius6)
                .padding(horizontal = 6.dp, vertical = 2.dp),
            color = Color.White,
            style = typography.textSmall.copy(
                fontSize = 10.sp
            )
        )
        // The weight takes all width left after the badge and chevron, which keeps the chevron at
        // the far end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = typography.labelMedium.copy(
                    fontSize = 16.sp,
                    brush = titleGradientBrush
                )
            )
            // The subtitle uses the same brush as the title, and the 0.5 alpha is what sets it
            // apart.
            Text(
                text = subtitle,
                modifier = Modifier.alpha(0.5f),
                style = typography.textMedium.copy(
                    lineHeight = 18.sp,
                    brush = titleGradientBrush
                )
            )
        }
        IconFromVector(
            imageVector = ComponentTokenHolder.componentTokens.secondary.getChevronRight20,
            modifier = Modifier.size(20.dp),
            tint = chevronColor
        )
    }
}

/** Draws thin parallel stripes, tilted by 25 degrees, over the whole drawing area. */
private fun DrawScope.drawStripes(
    color: Color,
    drawScope: DrawScope = this
) {
    val strokeWidth = 0.8f.dp.toPx()
    val gap = 10f.dp.toPx()
    val angle = 25.0

    val w = size.width
    val h = size.height
    // Each line reaches diag above and below the vertical center, so after rotation it still spans
    // the area at any angle.
    val diag = sqrt((w * w + h * h).toDouble()).toFloat()

    // This is the horizontal drift of a 25 degree line across the height. For example, h = 60px
    // gives about 28px, so the lines start that far left of zero.
    val offsetX = (h * tan(Math.toRadians(angle)).toFloat())
    val totalWidth = w + 2 * offsetX
    // For example, w = 300px, offsetX ≈ 28 and gap = 10px give ceil(35.6) + 2 = 38. The inclusive
    // loop then draws 39 lines, from x ≈ -28 up to x ≈ 352.
    val count = (ceil((totalWidth / gap).toDouble()) + 2).toInt()

    withTransform({
        // The rotation turns around the area's center, so the x range computed above stays
        // centered on the row.
        rotate(
            degrees = -angle.toFloat(),
            pivot = Offset(w / 2f, h / 2f)
        )
    }) {
        for (i in 0..count) {
            val x = i * gap - offsetX
            // Drawing goes through the drawScope parameter, which is the receiver both by default
            // and at the only call site.
            drawScope.drawLine(
                color = color,
                start = Offset(x, h / 2f - diag),
                end = Offset(x, h / 2f + diag),
                strokeWidth = strokeWidth
            )
        }
    }
}

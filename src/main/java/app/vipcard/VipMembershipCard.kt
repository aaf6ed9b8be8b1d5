/*
 * Draws a full-width, tappable promotional card: a pink-to-coral horizontal gradient clipped to a
 * squircle, with a crown icon, a title and subtitle column, and a pill-shaped label with an icon
 * on the right. Colors, type styles and the pill shape come from the shared token holders, read on
 * each composition. The pill has no click handler of its own, so a tap anywhere on the card, pill
 * included, goes to the single onClick.
 */
package app.vipcard

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import app.icons.getSend11Icon
import app.icons2.crown
import ui.shape.SquircleShapeFactory

/**
 * The caller's modifier is applied before fillMaxWidth, clip and clickable, so caller padding
 * shrinks the card from outside. Because clip comes before clickable, the press ripple stays
 * inside the squircle.
 */
@Composable
fun VipMembershipCard(
    onClick: () -> Unit,
    title: String,
    subtitle: String,
    buttonText: String,
    modifier: Modifier = Modifier,
) {
    // These three holders supply the icon vectors, the text styles and the pill shape used below.
    val tokens = ComponentTokenHolder.componentTokens
    val typography = TypographyHolder.typography
    val shapeTokens = ShapeTokensHolder.shapeTokens
    // The Box takes its size from the Row of content. The gradient layer uses matchParentSize, so
    // it fills that size without making the card any larger.
    Box(
        modifier = modifier
            .fillMaxWidth()
            // 16dp corners with 0.6 smoothing
            .clip(SquircleShapeFactory.createSquircleShape(16.dp, 16.dp, 16.dp, 16.dp, 0.6f))
            .clickable {
                // This one handler serves the whole card surface.
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // 渐变背景
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFFF14669),
                            Color(0xFFF68B8B)
                        )
                    )
                )
        )

        // Padding is uneven (14dp start, 20dp end, 16dp top, 14dp bottom). Crown, text and pill
        // are spaced 8dp apart.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 16.dp, end = 20.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The crown is forced to white at 32dp, whatever color the token vector carries.
            IconFromVector(
                imageVector = tokens.disabled.crown,
                modifier = Modifier.size(32.dp),
                tint = Color.White
            )
            // 文字区域
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The enclosing Column has weight(1f), so the text gets the width the crown and
                // pill leave over and cannot push the pill off the card.
                Text(
                    text = title,
                    color = Color.White,
                    style = typography.labelMedium
                )
                // The subtitle is white at 40% alpha, so it reads as secondary to the title.
                Text(
                    text = subtitle,
                    color = Color.White.copy(alpha = 0.4f),
                    style = typography.microLarge
                )
            }

            // 按钮
            Row(
                modifier = Modifier
                    .background(
                        color = Color.White.copy(alpha = 0.2f),
                        shape = shapeTokens.pillShape
                    )
                    .border(
                        width = 1.dp,
                        color = Color.White.copy(alpha = 0.3f),
                        shape = shapeTokens.pillShape
                    )
                    .padding(vertical = 6.dp)
                    .padding(start = 8.dp, end = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The pill's background and border share pillShape. Its padding gives 6dp top and
                // bottom, 8dp at the start and 10dp at the end inside the border.
                IconFromVector(
                    imageVector = tokens.primary.getSend11Icon,
                    modifier = Modifier.size(11.dp)
                )
                // The label sits 3dp after the 11dp icon.
                Text(
                    text = buttonText,
                    color = Color.White,
                    style = typography.textXSmall
                )
            }
        }
    }
}

/*
 * Draws a pill-shaped danmaku control: a toggle icon that is always shown, plus a send prompt and
 * divider that animate in only while `visible` is true. The caller owns `visible`. Tapping the
 * icon reports the opposite value through `onToggle` but changes nothing locally, so the icon, the
 * prompt and the paddings update only after the caller passes the new value back. Tapping the
 * prompt calls `onSendDanmaku`.
 */
package cyc.feature.player.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import app.core.ui.util.clickableRipple

import app.ui.icons.danmakuOff
import app.ui.icons.danmakuOn24

@Composable
fun DanmakuToggle(
    visible: Boolean,
    onToggle: (Boolean) -> Unit,
    onSendDanmaku: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ThemeColors = LocalColorScheme.current
) {
    val shapeTokens = ShapeTokensHolder.shapeTokens

    // The same pill shape is used for background, border and clip. Clipping last keeps the
    // children's ripples inside the rounded outline.
    Row(
        modifier = modifier
            .height(36.dp)
            .background(color = colors.surfaceVariant, shape = shapeTokens.pillShape)
            .border(width = 0.7.dp, color = colors.outline, shape = shapeTokens.pillShape)
            .clip(shapeTokens.pillShape),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // On enter, the prompt starts offset right by half its width while it slides left, widens
        // and fades in. The expand spring has a damping ratio below 1, so the width can overshoot
        // slightly. Exit reverses this with shorter tweens, and the fade ends first, at 150ms.
        AnimatedVisibility(
            visible = visible,
            enter = EnterTransition.None +
                    slideInHorizontally(animationSpec = tween(250)) { fullWidth -> fullWidth / 2 } +
                    expandHorizontally(animationSpec = spring(
                        dampingRatio = 0.77f,
                        stiffness = 400f
                    )) +
                    fadeIn(animationSpec = tween(200)),
            exit = ExitTransition.None +
                    slideOutHorizontally(animationSpec = tween(180)) { fullWidth -> fullWidth / 2 } +
                    shrinkHorizontally(animationSpec = tween(180)) +
                    fadeOut(animationSpec = tween(150))
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                val buttonTextStyle = TypographyHolder.typography.bodyMedium
                // `fillMaxHeight` comes before the ripple, so the tap target spans the full 36dp
                // row. `wrapContentHeight` then centres the text inside that height. The padding
                // comes after the clickable, so the padded area is tappable too.
                Text(
                    text = "点我发弹幕",
                    modifier = Modifier
                        .fillMaxHeight()
                        .clickableRipple(color = colors.primary) {
                            onSendDanmaku()
                        }
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .padding(start = 14.dp, end = 7.dp),
                    color = colors.textSecondary,
                    style = buttonTextStyle
                )
                Divider(Modifier.height(16.dp), 1.dp)
            }
        }
        // When the prompt is hidden, both paddings settle at 8dp, which centres the icon in the
        // pill. When it is shown, they become 7dp and 10dp, for example 17dp in total versus 16dp.
        // Their different durations make the two sides finish at different times.
        val separatorStart by animateDpAsState(
            targetValue = if (visible) 7.dp else 8.dp,
            animationSpec = tween(durationMillis = 150)
        )
        val separatorEnd by animateDpAsState(
            targetValue = if (visible) 10.dp else 8.dp,
            animationSpec = tween(durationMillis = 220)
        )
        // Padding is applied after `clickableRipple`, so the ripple and the hit area include the
        // animated padding around the 24dp icon.
        AnimatedContent(
            targetState = visible,
            modifier = Modifier
                .fillMaxHeight()
                .clickableRipple(color = colors.primary) {
                    onToggle(!visible)
                }
                .padding(start = separatorStart, end = separatorEnd),
            transitionSpec = {
                fadeIn(animationSpec = tween(durationMillis = 180)) togetherWith
                        fadeOut(animationSpec = tween(durationMillis = 130))
            },
            contentAlignment = Alignment.Center
        ) { targetVisible ->
            IconFromVector(
                imageVector = if (targetVisible)
                    ComponentTokenHolder.componentTokens.tertiary.danmakuOn24
                else
                    ComponentTokenHolder.componentTokens.tertiary.danmakuOff,
                modifier = Modifier.requiredSize(24.dp),
                tint = if (targetVisible) colors.primary else colors.textSecondary
            )
        }
    }
}

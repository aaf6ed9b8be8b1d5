/*
 * Draws a bottom navigation bar: a full-width row of equally wide tabs over a blurred haze
 * background with a thin top border. BottomTabBar reads the haze state and theme colors from
 * composition locals and asks the caller's currentSelected lambda which tab is active. It passes
 * each tab's selected flag to TabItem, which animates between its selected and unselected look.
 * Clicks only report the tab through onSelected, so the highlight moves only when the caller's
 * selection changes.
 */
package cyc.feature.home.component

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.animation.OvershootEasing
import cyc.core.ui.component.Avatar
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.drawTopBorder
import cyc.core.ui.modifier.padding as edgePadding
import cyc.core.ui.modifier.tapDismissible
import app.core.ui.util.LocalHazeState
import app.core.ui.util.hazeBackground
import cyc.core.ui.util.indication.TransformIndication
import cyc.core.ui.TypographyHolder
import app.data.domain.UserInfo
import cyc.feature.home.BottomTabItem

import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.HazeInputScale

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.home_profile_avatar_description

/**
 * Built once at file level, so every tab shares this one press indication instead of creating a
 * new one on each recomposition.
 */
private val tabIndication =
    TransformIndication(alpha = 0.52f, scaleX = 0.92f, scaleY = 0.92f)

@Composable
fun BottomTabBar(
    items: List<BottomTabItem>,
    currentSelected: () -> BottomTabItem,
    onSelected: (BottomTabItem) -> Unit,
    modifier: Modifier = Modifier,
    userInfo: UserInfo? = null,
) {
    // Both values come from composition locals, so a provider must sit higher in the tree for the
    // blur and colors to be correct.
    val hazeState = LocalHazeState.current
    val themeColors = LocalColorScheme.current

    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .hazeBackground(
                    hazeState,
                    listOf(HazeTint(themeColors.tintColor)),
                    backgroundColor = themeColors.surfaceColor,
                    blurRadius = 70.dp,
                    inputScale = HazeInputScale.Auto,
                )
                .drawTopBorder(themeColors.subtleColor, 0.8.dp)
                .tapDismissible()
                .edgePadding(18.dp, 12.dp)
                .navigationBarsPadding(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Selection is checked by equality, once per tab in each composition. For example, with
        // items [Home, Profile] and currentSelected() returning Profile, only Profile gets
        // selected = true. If items holds duplicates, every equal entry is highlighted. weight(1f)
        // splits the width left after the 4.dp gaps evenly among the tabs.
        items.forEach { tab ->
            TabItem(
                tab = tab,
                selected = currentSelected() == tab,
                onClick = { onSelected(tab) },
                modifier = Modifier.weight(1f),
                userInfo = userInfo,
            )
        }
    }
}

@Composable
private fun TabItem(
    tab: BottomTabItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    userInfo: UserInfo? = null,
    colors: ThemeColors = LocalColorScheme.current,
) {
    // The animation is keyed on the boolean alone. While a transition runs, the old and new
    // content are both composed, and each gets its own isSelected value rather than the outer
    // selected value.
    AnimatedContent(
        targetState = selected,
        modifier = modifier.height(58.dp).clickable(null, tabIndication, onClick = onClick),
        // Newly selected content pops in with an overshoot; deselected content shrinks away.
        transitionSpec = {
            if (targetState) {
                (scaleIn(
                        animationSpec = tween(250, easing = OvershootEasing(1.15f)),
                        initialScale = 0f,
                    ) + fadeIn(tween(288))) togetherWith fadeOut(tween(130))
            } else {
                // On deselect, the new content fades in over 250 ms while the old content shrinks
                // to half size in 200 ms and fades out in 230 ms. SizeTransform(clip = false) lets
                // scaled content draw outside the tab's bounds.
                fadeIn(tween(250)) togetherWith
                    (scaleOut(animationSpec = tween(200), targetScale = 0.5f) +
                        fadeOut(tween(230)))
            }.using(SizeTransform(clip = false))
        },
        contentAlignment = Alignment.Center,
    ) { isSelected ->
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The avatar is shown only for Profile when userInfo is present. Without userInfo,
            // Profile falls back to its vector icon like the other tabs. An unselected avatar uses
            // subtleColor, while unselected icons use mutedColor.
            if (tab == BottomTabItem.Profile && userInfo != null) {
                Avatar(
                    model = userInfo.avatarUrl,
                    colorScheme = colors,
                    modifier = Modifier.size(26.dp),
                    borderColor = colors.avatarBorderColor,
                    borderWidth = if (isSelected) 2f else 1f,
                    color = if (isSelected) colors.selectedColor else colors.subtleColor,
                    contentDescription = stringResource(Res.string.home_profile_avatar_description),
                )
            } else {
                IconFromVector(
                    imageVector = tab.icon,
                    modifier = Modifier.size(26.dp),
                    tint = if (isSelected) colors.selectedColor else colors.mutedColor,
                )
            }
            ColumnGap(1.dp)

            // The label is a string resource resolved here. Its selected color differs from the
            // icon's selected color.
            Text(
                text = stringResource(tab.label),
                color = if (isSelected) colors.selectedLabelColor else colors.mutedColor,
                style = TypographyHolder.tabLabel,
            )
        }
    }
}

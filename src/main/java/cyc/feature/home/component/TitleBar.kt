/*
 * Draws the home screen's top bar: a pill-shaped search field and a round notification button.
 * Tapping the field pushes the search route onto the navigator, while notification taps go to the
 * caller's onNotificationClick. Colors default to the current LocalColorScheme, and shapes and
 * icon tokens come from global holders.
 */
package cyc.feature.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import cyc.data.navigation.Route

import app.icons.getSearchIcon
import app.icons.notification24Icon
import app.icons2.bellActive24

import org.jetbrains.compose.resources.stringResource

import resources.Res
import resources.searchPlaceholder

@Composable
fun TitleBar(onNotificationClick: () -> Unit, modifier: Modifier = Modifier, hasUnread: Boolean = false, colors: ThemeColors = LocalColorScheme.current) {
    // This is read here, during composition, because navigateToSearch is an ordinary function and
    // cannot read a composition local itself.
    val navigator = LocalNavigator.current
    val shapes = ShapeTokensHolder.shapeTokens
    val tokens = ComponentTokenHolder.componentTokens

    Row(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this field all the row width left after the fixed 48dp button and the
        // 12dp gap.
        Row(
            modifier = Modifier
                .clickableFade { navigateToSearch(navigator) }
                .weight(1f)
                .clip(shapes.pillShape)
                .border(width = 0.7.dp, color = colors.outline, shape = shapes.pillShape)
                .background(colors.surface)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconFromVector(
                imageVector = tokens.primary.getSearchIcon,
                modifier = Modifier.size(24.dp),
                tint = colors.iconTint
            )
            // This is placeholder text only; the field takes no input and works as a button that
            // opens the search route.
            Text(
                text = stringResource(Res.StringKeys.searchPlaceholder),
                color = colors.placeholderColor,
                style = TypographyHolder.typography.bodyMedium
            )
        }

        Box(
            modifier = Modifier
                .size(48.dp)
                .clickableFade(onClick = onNotificationClick)
                .clip(shapes.circleShape)
                .border(width = 0.7.dp, color = colors.outline, shape = shapes.circleShape)
                .background(colors.surface),
            contentAlignment = Alignment.Center
        ) {
            // When hasUnread is true, the bell comes from the disabled token set rather than the
            // primary one.
            val notificationIcon = if (hasUnread) {
                tokens.disabled.bellActive24
            } else {
                tokens.primary.notification24Icon
            }

            // With unread items the tint is Color.Unspecified, so the active bell keeps its own
            // colors; otherwise iconTint recolors the icon.
            IconFromVector(
                imageVector = notificationIcon,
                modifier = Modifier.size(24.dp),
                tint = if (hasUnread) Color.Unspecified else colors.iconTint
            )
        }
    }
}

/**
 * Pushes Route.Search onto the navigator's back stack.
 */
private fun navigateToSearch(navigator: BackStackNavigator) {
    navigator.push(Route.Search)
}

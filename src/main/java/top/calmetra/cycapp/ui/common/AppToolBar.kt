/*
 * Wraps Material 3's center-aligned top app bar so callers pass a title string, optional drawable
 * resource ids for a navigation icon and an action icon, and click callbacks, instead of
 * composable slots. Each icon slot stays empty when its id is null; otherwise it shows a 24 dp
 * icon button tinted with its own color.
 */
package top.calmetra.cycapp.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * @see [androidx.compose.material3.CenterAlignedTopAppBar]
 */
@Composable
fun AppToolBar(
    title: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    @DrawableRes navigationIcon: Int? = null,
    onNavigationClick: () -> Unit = {},
    navigationIconColor: Color = LocalContentColor.current,
    @DrawableRes actionIcon: Int? = null,
    actionIconColor: Color = LocalContentColor.current,
    onActionClick: () -> Unit = {},
    colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors()
) {
    // Title, modifier and colors pass straight through; the two icon colors default to the content
    // color current where AppToolBar is called, not the one inside the bar.
    CenterAlignedTopAppBar(
        title = {
            Text(text = title, style = textStyle)
        },
        modifier = modifier,
        navigationIcon = {
            navigationIcon?.let {
                IconButton(onClick = onNavigationClick) {
                    // The content description is null, so the icon adds no spoken label of its
                    // own; its size is fixed at 24 dp whatever the drawable's intrinsic size.
                    Icon(
                        painter = painterResource(id = it),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        tint = navigationIconColor
                    )
                }
            }
        },
        actions = {
            actionIcon?.let {
                // Same pattern as the navigation slot, but with the action id, tint and callback.
                IconButton(onClick = onActionClick) {
                    Icon(
                        painter = painterResource(id = it),
                        modifier = Modifier.size(24.dp),
                        contentDescription = null,
                        tint = actionIconColor
                    )
                }
            }
        },
        colors = colors,
    )
}

/*
 * Shows search category tabs in a row with a rounded sliding indicator. SearchTabRow configures
 * the row, buildTabs emits one Tab per title, and tabLabel colors the selected title. The
 * indicator follows indicatorOffset through selectionFraction, separately from selectedTabIndex. A
 * click only reports the tab's index through onTabClick, so the caller must update
 * selectedTabIndex.
 */
package app.feature.search.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.TabRow
import cyc.core.ui.component.TabRowScope
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.padding as edgePadding

@Composable
fun SearchTabRow(
    tabs: List<String>,
    selectedTabIndex: Int,
    indicatorOffset: Float,
    onTabClick: (Int) -> Unit,
    colors: ThemeColors,
    modifier: Modifier = Modifier
) {
    TabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier
            .fillMaxWidth()
            .edgePadding(start = 26.dp, end = 8.dp, bottom = 12.dp),
        selectionFraction = indicatorOffset,
        indicatorHeight = 30.dp,
        indicatorColor = colors.surfaceColor,
        indicatorShape = RoundedCornerShape(4.dp),
        tabs = { buildTabs(tabs, selectedTabIndex, onTabClick, colors, this) }
    )
}

@Composable
fun buildTabs(tabs: List<String>, selectedTabIndex: Int, onTabSelected: (Int) -> Unit, colorScheme: ThemeColors, tabRowScope: TabRowScope) {
    // Uses the list position as the index, both for the click callback and for the selection
    // check. An out-of-range selectedTabIndex marks no tab as selected.
    tabs.forEachIndexed { index, title ->
        with(tabRowScope) {
            // Tab is a member of TabRowScope, which is why it is called inside with(tabRowScope).
            Tab(
                selected = selectedTabIndex == index,
                onClick = { onTabSelected(index) },
                modifier = Modifier.padding(bottom = 6.dp),
                content = { tabLabel(title, index, selectedTabIndex, colorScheme) }
            )
        }
    }
}

@Composable
fun tabLabel(title: String, index: Int, selectedTabIndex: Int, colorScheme: ThemeColors) {
    Text(
        text = title,
        color = if (selectedTabIndex == index) colorScheme.textPrimary
        else colorScheme.textSecondary,
        style = TypographyHolder.typography.body
    )
}

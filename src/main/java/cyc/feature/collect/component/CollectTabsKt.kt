/*
 * Draws the collect screen's tab row, with one tab for each CollectTab entry in declaration order.
 * CollectTabs gives every entry its count from the map, a selected flag and a click callback bound
 * to that entry, and passes these to CollectTabItem. CollectTabItem renders the tab's icon and a
 * label built from its title and count. Both are tinted primary when selected and secondary
 * otherwise.
 */
package cyc.feature.collect.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.TabRow
import cyc.core.ui.component.TabRowScope
import cyc.core.ui.component.Text
import cyc.core.ui.modifier.drawBottomBorder
import cyc.core.ui.modifier.padding
import cyc.feature.collect.CollectTab
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.selection_x_y

@Composable
fun TabRowScope.CollectTabItem(
  tab: CollectTab,
  count: Int,
  selected: Boolean,
  onClick: () -> Unit,
  colors: ThemeColors
) {
  Tab(
    selected = selected,
    onClick = onClick,
    modifier = Modifier.padding(horizontal = 9.5.dp, vertical = 6.dp),
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(6.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {

      // The localized title and the count both become arguments of the selection_x_y format
      // string.
      val text = stringResource(tab.titleRes)
      IconFromVector(
        imageVector = tab.icon,
        modifier = Modifier.size(14.dp),
        tint = if (selected) colors.textPrimary else colors.textSecondary,
      )
      Text(
        text = stringResource(Res.string.selection_x_y, text, count),
        style = TypographyHolder.label,
        color = if (selected) colors.textPrimary else colors.textSecondary,
      )
    }
  }
}


@Composable
fun CollectTabs(
  currentTab: CollectTab,
  tabItemCounts: Map<CollectTab, Int>,
  onTabClick: (CollectTab) -> Unit,
  modifier: Modifier = Modifier,
  indicatorOffset: Float = 0f,
  colors: ThemeColors = LocalColorScheme.current
) {
  // Despite its name, index holds the current tab itself. indexOf turns it into a position, which
  // is never -1 because every enum value appears in entries.
  val (index, tabs) = currentTab to CollectTab.entries
  TabRow(
    selectedTabIndex = tabs.indexOf(index),
    selectionFraction = indicatorOffset,
    indicatorHeight = 4.dp,
    indicatorWidth = 30.dp,
    tabSpacing = 12.dp,
    indicatorColor = colors.indicator,
    modifier = modifier
      .fillMaxWidth()
      .drawBottomBorder(colors.divider, 1.dp)
      .padding(horizontal = 20.dp, top = 8.dp, bottom = 12.dp),
  ) {
    tabs.forEach { tabItem ->
      val count = tabItemCounts[tabItem] ?: 0
      CollectTabItem(
        tab = tabItem,
        count = count,
        selected = tabItem == currentTab,
        onClick = { onTabClick(tabItem) },
        colors = colors
      )
    }
  }
}

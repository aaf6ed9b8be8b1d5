package cyc.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.Scene
import androidx.navigation3.scene.SceneStrategy
import androidx.navigation3.scene.SceneStrategyScope

/**
 * A SceneStrategy that handles tab navigation.
 *
 * This strategy:
 * - Renders tab navigation entries in a TabNavigationScene showing the current tab with the bottom bar
 * - Falls back to SinglePaneScene for non-tab entries (pushed screens)
 */
class AppSceneStrategy(
    private val bottomBar: @Composable (currentTabKey: NavKey?, onTabSelected: (NavKey) -> Unit) -> Unit,
) : SceneStrategy<NavKey> {

    override fun SceneStrategyScope<NavKey>.calculateScene(
        entries: List<NavEntry<NavKey>>,
    ): Scene<NavKey>? {
        // An empty list gives null, so this strategy offers no scene.
        val lastEntry = entries.lastOrNull() ?: return null

        // Only the top entry decides. Tab entries under a pushed screen still get a
        // SinglePaneScene.
        return if (lastEntry.isTabNavigation) {
            // Collect all tab entries in the current stack
            val allTabEntries = entries.filter { it.isTabNavigation }

            // The filter skips pushed screens between tabs, so they are not part of this scene's
            // entries.
            TabNavigationScene(
                allTabEntries = allTabEntries,
                currentTabEntry = lastEntry,
                bottomBar = { renderTabScene(lastEntry) },
            )
        } else {
            // For non-tab entries (pushed screens), use SinglePaneScene
            SinglePaneScene(
                key = lastEntry.contentKey,
                entry = lastEntry,
                previousEntries = entries.dropLast(1),
            )
        }
    }

    @Composable
    private fun renderTabScene(lastEntry: NavEntry<NavKey>) {
        // Wrap the render lambda in a composable context
        val navigator = LocalNavigator.current
        // Null when the entry has no "tab_key" metadata, and bottomBar then receives null.
        val currentTabKey = lastEntry.tabKey
        // Remembered per navigator, so the bottom bar gets the same callback across recompositions
        // until the navigator changes.
        val onTabSelected = remember(navigator) {
            { selectedTabKey: NavKey -> selectTab(navigator, selectedTabKey) }
        }
        bottomBar(currentTabKey, onTabSelected)
    }

    private fun selectTab(navigator: BackStackNavigator, selectedTabKey: NavKey) {
        // 基于 tab key 导航 - 支持同一条目的多个实例
        navigator.navigateToTab(selectedTabKey)
    }

}

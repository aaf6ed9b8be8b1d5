package cyc.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.ui.SceneStrategy

/**
 * Creates an AppSceneStrategy with the given bottom bar composable.
 */
fun createAppSceneStrategy(
    bottomBar: @Composable (currentTabKey: NavKey?, onTabSelected: (NavKey) -> Unit) -> Unit,
): SceneStrategy<Any> {
    // Callers see only SceneStrategy<Any>, not AppSceneStrategy.
    return AppSceneStrategy(bottomBar)
}

package cyc.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.scene.SceneStrategy

/**
 * Creates an AppSceneStrategy with the given bottom bar composable.
 */
fun createAppSceneStrategy(
    bottomBar: @Composable (currentTabKey: NavKey?, onTabSelected: (NavKey) -> Unit) -> Unit,
): SceneStrategy<NavKey> {
    // Callers see only SceneStrategy<NavKey>, not AppSceneStrategy.
    return AppSceneStrategy(bottomBar)
}

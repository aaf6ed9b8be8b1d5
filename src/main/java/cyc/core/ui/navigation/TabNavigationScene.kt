package cyc.core.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.Scene

import app.core.ui.util.LocalHazeState

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

/**
 * A scene for tab navigation that shows the current tab entry beneath a shared bottom bar.
 * All tab entries of the back stack are kept as the scene's entries.
 */
class TabNavigationScene<T : Any>(
    val allTabEntries: List<NavEntry<T>>,
    val currentTabEntry: NavEntry<T>,
    val bottomBar: @Composable () -> Unit,
) : Scene<T> {

    /**
     * Every instance shares this class as its key, so two tab scenes are never told apart by key.
     */
    override val key: Class<TabNavigationScene<*>> = TabNavigationScene::class.java

    override val entries: List<NavEntry<T>> = allTabEntries

    /**
     * Only the last tab entry is dropped: tabs [A, B, C] give [A, B], so back from C lands on B.
     */
    override val previousEntries: List<NavEntry<T>> = allTabEntries.dropLast(1)

    override val content: @Composable () -> Unit = {
        val hazeState = rememberHazeState()
        CompositionLocalProvider(LocalHazeState provides hazeState) {
            HomeLayout(bottomTab = bottomBar) {
                Box(
                    modifier = Modifier.hazeSource(hazeState),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Keying by the entry restarts this content when the current tab changes, so
                    // one tab's state is not reused for another.
                    key(currentTabEntry) {
                        currentTabEntry.Content()
                    }
                }
            }
        }
    }
}

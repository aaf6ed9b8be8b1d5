/*
 * Builds the navigator and the scene strategy, then places the navigation display and the dialog
 * hosts inside one OverlayHost. Each feature adds its screens through its register call in the
 * entry provider. The dialogs reach the same navigator through LocalNavigator. StartDialogs
 * fetches the newest announcement and checks for an update once, when it enters composition.
 */
package top.calmetra.cycapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import app.core.ui.util.LocalHazeState
import app.data.domain.Announcement
import app.navigation.graph.registerEntries
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.OverlayHost
import cyc.core.ui.component.markdown.rememberMarkdownWebContentState
import cyc.core.ui.navigation.AppNavigationDisplay
import cyc.core.ui.navigation.LocalNavigator
import cyc.core.ui.navigation.createAppSceneStrategy
import cyc.core.ui.navigation.rememberAppNavigator
import cyc.data.api.IndexApi
import cyc.data.navigation.Route
import cyc.feature.collect.collectScreenEntry
import cyc.feature.history.registerHistoryEntry
import cyc.feature.home.BottomTabItem
import cyc.feature.home.component.BottomTabBar
import cyc.feature.home.component.dialog.NoticeDialog
import cyc.feature.home.component.dialog.UpdateDialog
import cyc.feature.home.component.dialog.rememberUpdateDialogState
import cyc.feature.login.LoginDialogHost
import cyc.feature.player.registerPlayerEntries
import dev.chrisbanes.haze.rememberHazeState
import top.calmetra.cycapp.ui.webview.registerWebViewEntry
import cyc.feature.search.registerEntries as registerSearchEntries
import cyc.feature.settings.registerEntries as registerSettingsEntries

/**
 * The app's navigation host: the Route back stack (home first) shown by AppNavigationDisplay with
 * the bottom tab bar over the home tabs, inside the overlay host (toasts, menus, popups), with the
 * login dialogs and the start's notice and update dialogs.
 */
@Composable
fun AppNav(modifier: Modifier = Modifier) {
    val navigator = rememberAppNavigator(Route.Home.Main)
    // remember keeps one strategy across recompositions; its lambda draws the bottom bar for
    // whichever tab key is current.
    val sceneStrategy = remember {
        createAppSceneStrategy { currentTabKey, onTabSelected ->
            val current = BottomTabItem.entries.firstOrNull { it.route == currentTabKey } ?: BottomTabItem.entries.first()
            // Picking a tab passes its route to the strategy's onTabSelected, which performs the
            // switch.
            BottomTabBar(
                items = BottomTabItem.entries,
                currentSelected = { current },
                onSelected = { onTabSelected(it.route) },
            )
        }
    }
    OverlayHost {
        AppNavigationDisplay(
            navigator = navigator,
            modifier = modifier,
            sceneStrategy = sceneStrategy,
            entryProvider = entryProvider<NavKey> {
                // Any key that reaches the back stack must be registered by one of these calls.
                registerEntries()
                registerSearchEntries()
                registerSettingsEntries()
                registerHistoryEntry()
                registerPlayerEntries()
                collectScreenEntry()
                registerWebViewEntry()
            },
        )
        // The login sheets read the haze state the tab scene provides only to its own content.
        CompositionLocalProvider(LocalNavigator provides navigator, LocalHazeState provides rememberHazeState()) {
            LoginDialogHost()
            StartDialogs()
        }
    }
}

/**
 * At start: the newest notice from the server, and the update prompt when a newer version is out.
 */
@Composable
private fun StartDialogs() {
    // This haze state is shared by the notice and update dialogs and is separate from the one
    // provided to LoginDialogHost.
    val hazeState = rememberHazeState()
    var notice by remember { mutableStateOf<Announcement?>(null) }
    // With the key Unit, the fetch runs once while StartDialogs stays composed. A failure or an
    // empty list leaves notice null, so no dialog shows.
    LaunchedEffect(Unit) {
        IndexApi.getAnnouncements().onSuccess { notice = it.firstOrNull() }
    }
    // Dismissing sets notice back to null, which removes the dialog, so visible can stay fixed at
    // true.
    notice?.let { shown ->
        NoticeDialog(
            visible = true,
            onDismissRequest = { notice = null },
            markdownState = rememberMarkdownWebContentState(shown.content, LocalColorScheme.current),
            title = shown.title,
            hazeState = hazeState,
            navigator = LocalNavigator.current,
        )
    }

    val updateState = rememberUpdateDialogState()
    // Keyed on the remembered state, the check runs once per state object, not on every
    // recomposition.
    LaunchedEffect(updateState) {
        updateState.checkForUpdate()
    }
    UpdateDialog(state = updateState, hazeState = hazeState)
}

/*
 * Sets up an edge-to-edge Compose activity with transparent system bars, resumed downloads and a
 * themed Scaffold with a snackbar host. Composition locals give the content the key handlers, the
 * lifecycle owner and the snackbar state. Hardware key presses go to the registered handlers in
 * order, and the first one that consumes a key stops the rest.
 */
package top.calmetra.cycapp

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.view.WindowCompat
import app.ads.AdManager
import app.ui.window.setLightNavigationBarIcons
import app.ui.window.setLightStatusBarIcons
import app.ui.window.setNavigationBarTransparent
import app.ui.window.setStatusBarTransparent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import theme2.ProvideColorTheme
import theme2.getDarkColors
import theme2.getLightColors
import top.calmetra.cycapp.download.VideoDownloadDispatcher
import top.calmetra.cycapp.ui.common.KeyEventHandler
import top.calmetra.cycapp.ui.common.getLocalKeyEventHandlers
import top.calmetra.cycapp.ui.common.getLocalSnackbarHostState

@AndroidEntryPoint
class MainActivityLegacy : AppCompatActivity() {

    @Inject
    lateinit var videoDownloadDispatcher: VideoDownloadDispatcher

    /**
     * The same list object is provided to composition as a local and read in onKeyDown, so
     * handlers that composed content puts in it are seen on key presses.
     */
    private val keyEventHandlers = ArrayList<KeyEventHandler>()

    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarTransparent(this)
        setNavigationBarTransparent(this)
        // Content then draws behind the system bars and must handle insets itself, as the snackbar
        // host does for the keyboard.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setLightNavigationBarIcons(this.window, true)
        setLightStatusBarIcons(this.window, true)
        // This runs on every onCreate, so a recreated activity asks the dispatcher to resume
        // again.
        videoDownloadDispatcher.resumeAll()
        setContent {
            // The palette follows the system dark setting and is re-read on recomposition.
            val colorTheme = if (isSystemInDarkTheme()) getDarkColors() else getLightColors()
            // 设置Compose snack bar static state
            val state = remember { SnackbarHostState() }

            // Both the lifecycle-compose and the ui-platform LocalLifecycleOwner are set to this
            // activity, so code reading either one gets the same owner.
            CompositionLocalProvider(
                getLocalKeyEventHandlers() provides keyEventHandlers,
                androidx.lifecycle.compose.LocalLifecycleOwner provides this,
                LocalLifecycleOwner provides this,
                getLocalSnackbarHostState() provides state,
            ) {

                ProvideColorTheme(colorTheme) {
                    // The snackbar host pads by the ime inset so that snackbars sit above an open
                    // keyboard.
                    Scaffold(
                        snackbarHost = {
                            SnackbarHost(
                                state,
                                Modifier
                                    .windowInsetsPadding(WindowInsets.ime)
                            )
                        },
                        content = MainActivityLegacyContent.scaffoldContent()
                    )
                }
            }
        }
        AdManager.instance.requestPermissions(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val composeEvent = ComposeKeyEvent(event)
        // toList iterates over a copy, so a handler that changes the list while it handles a key
        // does not break the loop.
        for (eventHandler in keyEventHandlers.toList()) {
            // A handler that returns true consumes the key, and the later handlers and the default
            // handling are skipped.
            if (eventHandler.onKeyEvent(composeEvent)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}

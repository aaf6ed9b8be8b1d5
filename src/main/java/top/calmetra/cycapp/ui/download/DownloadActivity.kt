/*
 * Hosts the download UI in Compose and passes key presses to handlers that the content registers,
 * before the default handling.
 */
package top.calmetra.cycapp.ui.download

import android.os.Bundle
import android.view.KeyEvent

import cyc.core.ui.setAppContent

import dagger.hilt.android.AndroidEntryPoint

import top.calmetra.cycapp.ui.common.KeyEventHandler

@AndroidEntryPoint
class DownloadActivity : Hilt_DownloadActivity() {

    private val keyEventHandlers = mutableListOf<KeyEventHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppContent {
            DownloadActivityContent(keyEventHandlers)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Iterates a copy, so the list can change while handlers run.
        val handlers = keyEventHandlers.toList()

        // Stops at the first handler that returns true; the default handling runs only if none
        // does.
        return handlers.any { handler ->
            handler.onKeyEvent(event)
        } || super.onKeyDown(keyCode, event)
    }

}

/*
 * Requests focus after a one-second delay; cancelling the coroutine during the wait skips the
 * request.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusAfterDelay(focusRequester: FocusRequester) {
    delay(1000)
    focusRequester.requestFocus()
}

/*
 * Exposes the player screen as a member composable that just calls PlayerScreen.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.Composable

internal object PlayerScreenLambda {

    @Composable
    internal fun renderPlayerScreen() {
        PlayerScreen()
    }
}

/*
 * Provides a composable that emits nothing, for slots with no content.
 */
package top.calmetra.cycapp.ui.player

import androidx.compose.runtime.Composable

internal object EmptyLambda {

    @Composable
    internal fun renderEmpty() {
    }
}

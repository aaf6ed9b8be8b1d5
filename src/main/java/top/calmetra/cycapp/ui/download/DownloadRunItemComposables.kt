/*
 * Holds a lazy list item lambda that only emits a spacer with an empty modifier.
 */
package top.calmetra.cycapp.ui.download

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object DownloadRunItemComposables {
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit =
        { Spacer(Modifier) }
}

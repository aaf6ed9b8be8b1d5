/*
 * Holds one shared composable lambda for lazy list items that draws a spacer 0.1 dp tall.
 */
package cyc.feature.home.main

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object MainScreenSingletons {
    /**
     * As a val in an object, every caller gets this same lambda instance.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit = { ItemSpacer() }

    @Composable
    private fun LazyItemScope.ItemSpacer() {
        Spacer(Modifier.height(0.1.dp))
    }
}

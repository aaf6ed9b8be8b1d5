/*
 * Holds shared composable loading spinners for lazy lists and lazy grids, exposed as lambda values
 * stored on an object. Callers can then pass the same lambda instance as item content each time,
 * instead of creating a new lambda at every call site.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Shared loading-indicator items for lazy lists and lazy grids
internal object StatusLazyLayoutSingletons {
    /**
     * Created once with the object; each call draws the list spinner with 16 dp padding.
     */
    val progressItemLambda: @Composable LazyItemScope.() -> Unit = {
        progressItem()
    }

    val progressGridItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        progressGridItem()
    }

    @Composable
    private fun LazyItemScope.progressItem() {
        CircularProgressIndicator(modifier = Modifier.padding(16.dp))
    }

    @Composable
    private fun LazyGridItemScope.progressGridItem() {
        // The box fills the grid cell's width and centers its content, so the spinner sits in the
        // middle of the cell rather than at its start.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}

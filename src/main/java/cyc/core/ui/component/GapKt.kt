/*
 * Spacer helpers for Column and Row: Gap inserts a fixed dp space along the main axis, and
 * GapStretch takes weight 1 to absorb the leftover space.
 */
package cyc.core.ui.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.Gap(gap: Float) {
    val modifier = Modifier.height(gap.dp)
    Spacer(modifier)
}

@Composable
fun RowScope.Gap(gap: Float) {
    val modifier = Modifier.width(gap.dp)
    Spacer(modifier)
}

@Composable
fun ColumnScope.GapStretch() {
    // Weight 1 is shared with other weighted children, so two GapStretch calls split the free
    // space in half.
    Spacer(Modifier.weight(1f))
}

@Composable
fun RowScope.GapStretch() {
    Spacer(Modifier.weight(1f))
}

/*
 * Holds one shared, empty BoxScope composable for slots that draw nothing.
 */
package top.calmetra.cycapp.ui.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object PagerTabSingletons {
    val emptyBoxContent: @Composable BoxScope.() -> Unit = {}
}

/*
 * Holds the composable lambdas this screen passes around: one that shows CollectScreen for a
 * collect route, and a list item that adds navigation-bar padding.
 */
package cyc.feature.collect

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cyc.data.navigation.Route

object CollectScreenSingletons {
    val collectScreenLambda: @Composable (Route.Collect) -> Unit = { CollectScreen() }
    val bottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.navigationBarsPadding())
    }
}

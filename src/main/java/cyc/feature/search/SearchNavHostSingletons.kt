/*
 * Holds one shared composable lambda that shows the search screen and ignores the route argument.
 */
package cyc.feature.search

import androidx.compose.runtime.Composable

import cyc.data.navigation.Route

internal object SearchNavHostSingletons {
	val searchScreenLambda: @Composable (Route.Search) -> Unit = {
		SearchScreen()
	}
}

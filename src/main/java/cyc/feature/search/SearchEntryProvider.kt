/*
 * Registers the search route with the navigation entry provider, using the route's string form as
 * its key and a shared screen lambda as content.
 */
package cyc.feature.search

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey

import cyc.data.navigation.Route

fun EntryProviderScope<NavKey>.registerEntries() {
	addEntryProvider(
		Route.Search::class,
		{ it.toString() },
		emptyMap(),
		SearchNavHostSingletons.searchScreenLambda,
	)
}

package cyc.feature.search

import androidx.navigation3.runtime.EntryProviderBuilder
import androidx.navigation3.runtime.defaultContentKey

import cyc.data.navigation.Route

fun EntryProviderBuilder<Route>.registerEntries() {
	// Search routes use defaultContentKey, no metadata, and the shared screen lambda.
	addEntryProvider(
		Route.Search::class,
		::defaultContentKey,
		emptyMap(),
		SearchNavHostSingletons.searchScreenLambda,
	)
}

/*
 * Lays out the search page as a full-size column below the status bar, with the search bar on top
 * and one content area chosen from the shared search state. When the state reports app results, an
 * interaction ad event is sent and the flag is reset in the state.
 */
package cyc.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import app.core.ui.util.ConditionalLaunchedEffect
import app.feature.search.component.SearchBar
import app.feature.search.component.SearchLoading
import app.feature.search.component.SearchSuggestions

import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.sendInteractionAdEvent
import cyc.core.ui.ThemeColors
import cyc.core.ui.LocalColorScheme

@Composable
fun SearchScreen(
	modifier: Modifier = Modifier,
	colors: ThemeColors = LocalColorScheme.current,
) {
	Column(
		modifier = modifier
			.fillMaxSize()
			.background(colors.background)
			.statusBarsPadding(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		val state = rememberSearchState()
		val hasAppResults = state.hasAppResults
		// report an interaction ad event for app results, then clear the flag
		ConditionalLaunchedEffect(hasAppResults) {
			EventCenter.sendInteractionAdEvent()
			state.clearHasAppResults()
		}
		SearchBar(state, colors)
		// Branch order matters. Suggestions win while the typed text differs from the last
		// searched query. The loader shows only while searching with nothing cached. After a
		// search has run, results show even if empty. Before any search, the placeholder shows.
		when {
			state.shouldShowSuggestions() ->
				SearchSuggestions(state, colors)
			// Once any category result is cached, a later category fetch keeps the results view
			// instead of switching to the loader.
			state.categoryResults.isEmpty() && state.isSearching ->
				SearchLoading()
			state.isSearchEnabled ->
				SearchResult(state, colors)
			else ->
				SearchPlaceholder(state, colors)
		}
	}
}

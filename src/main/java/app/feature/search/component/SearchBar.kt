/*
 * Draws a search header made of a back chevron, a bordered pill with a search icon, a text field
 * and a clear button, and a trailing search label. The typed text lives in
 * searchState.searchQueryState, which is passed straight to TextInput. A launched effect watches
 * that text and passes the latest query to updateSearchSuggestions once it has been still for 300
 * ms. Submitting through the keyboard's search key or through the label hides the keyboard and
 * calls performSearch. The chevron calls clearSearch while isSearchEnabled is true, and otherwise
 * pops the navigator.
 */
package app.feature.search.component

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.RowGap
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextInput
import cyc.core.ui.modifier.padding
import cyc.core.ui.navigation.LocalNavigator
import cyc.feature.search.SearchState
import app.icons.close
import app.icons.getSearchIcon
import app.resources.vectors.getChevronLeft20
import kotlin.collections.randomOrNull
import kotlin.random.Random
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.searchHintDefault
import resources.searchAction

/**
 * Search input bar.
 *
 * @param searchState UI state holder driving query, suggestions, and navigation callbacks.
 * @param colorScheme Theme color scheme providing icon/text tints.
 * @param modifier Additional modifiers controlling sizing/position.
 */
@Composable
fun SearchBar(
	searchState: SearchState,
	colorScheme: ThemeColors,
	modifier: Modifier = Modifier,
) {
	val navigator = LocalNavigator.current
	val keyboardController = LocalSoftwareKeyboardController.current
	val searchQuery = searchState.searchQueryState
	val defaultHint = stringResource(Res.StringKeys.searchHintDefault)
	// Hint shows a random trending keyword, falling back to the default hint
	val hintText = remember(searchState.trendingKeywords, defaultHint) {
		// Because the pick sits inside remember, the same keyword stays across recompositions and
		// is only drawn again when the keyword list or the default hint changes. An empty list
		// makes randomOrNull return null, so the default hint is used.
		searchState.trendingKeywords.randomOrNull(Random) ?: defaultHint
	}
	val componentTokens = ComponentTokenHolder.componentTokens
	val shapeTokens = ShapeTokensHolder.shapeTokens
	val typography = TypographyHolder.typography
	// The keyboard action and the label both use this lambda, so either way the keyboard hides
	// before the search runs. If keyboardController is null, only performSearch is called.
	val submitSearchAction = {
		keyboardController?.hide()
		searchState.performSearch()
	}

	Row(
		modifier = modifier
			.fillMaxWidth()
			.padding(start = 16.dp, top = 20.dp, end = 28.dp),
		horizontalArrangement = Arrangement.Start,
		verticalAlignment = Alignment.CenterVertically
	) {
		IconFromVector(
			imageVector = componentTokens.secondary.getChevronLeft20,
			modifier = Modifier
				.size(18.dp)
                .clickable {
	                // With a search active, the chevron clears it and the user stays on this
	                // screen; otherwise it leaves the screen by popping the navigator.
	                if (searchState.isSearchEnabled) {
		                searchState.clearSearch()
	                } else {
		                navigator.pop()
	                }
                },
			tint = colorScheme.textSecondary,
		)
		RowGap(8.dp)
		// weight(1f) gives the pill all the width left after the chevron, the gaps and the label.
		// The clip and the border use the same pillShape, so the outline follows the clipped
		// corners.
		Row(
			modifier = Modifier
				.weight(1f)
				.clip(shapeTokens.pillShape)
				.border(
					width = 0.7.dp,
					color = colorScheme.border,
					shape = shapeTokens.pillShape,
				)
				.padding(horizontal = 14.dp, vertical = 12.dp),
			horizontalArrangement = Arrangement.spacedBy(8.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			IconFromVector(
				imageVector = componentTokens.primary.getSearchIcon,
				modifier = Modifier.size(24.dp),
				tint = colorScheme.textPrimary,
			)
			TextInput(
				state = searchQuery,
				modifier = Modifier.weight(1f),
				textStyle = typography.headlineSmall.copy(color = colorScheme.textPrimary),
				placeholder = hintText,
				labelTextStyle = typography.headlineSmall.copy(color = colorScheme.textSecondary),
				keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
				onKeyboardAction = { submitSearchAction() },
				lineLimits = TextFieldLineLimits.SingleLine
			)
            // The clear button shows only while there is text. Reading searchQuery.text here makes
            // this block recompose as the user types.
            if (searchQuery.text.isNotEmpty()) {
				IconFromVector(
					imageVector = componentTokens.primary.close,
					modifier = Modifier
						.size(16.dp)
                        .clickable {
	                        searchState.clearSearch()
                        },
					tint = colorScheme.textSecondary,
				)
			}
		}
        // The effect is keyed on the state object, so the collector restarts only when a different
        // state instance is passed in, not on each keystroke. With debounce(300), typing "ca" and
        // then "cat" within 300 ms sends only "cat".
        LaunchedEffect(searchQuery) {
			@OptIn(FlowPreview::class)
			snapshotFlow { searchQuery.text.toString() }
				.debounce(300)
                .collect { query ->
					searchState.updateSearchSuggestions(query)
                }
		}
		RowGap(18.dp)
		Text(
			text = stringResource(Res.StringKeys.searchAction),
			modifier = Modifier.clickable {
				submitSearchAction()
			},
			color = colorScheme.textPrimary,
			style = typography.bodyXLarge
		)
	}
}

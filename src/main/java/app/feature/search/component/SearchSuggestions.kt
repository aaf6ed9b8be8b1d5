/*
 * Shows search suggestions as a vertical list whenever the search state has any, with every
 * case-insensitive occurrence of the current query drawn in a different color. SearchSuggestions
 * reads the suggestions and query text from SearchState and hands them to buildSuggestionList.
 * That function adds one row per suggestion to the list. Each row builds its styled text through
 * highlightMatches. Tapping a row hides the soft keyboard and then asks the state to set that
 * suggestion as the query and search.
 */
package app.feature.search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.Text
import cyc.feature.search.SearchState

@Composable
fun SearchSuggestions(searchState: SearchState, colorScheme: ThemeColors, modifier: Modifier = Modifier) {
    // The controller can be null, so the click handler calls it with a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    val suggestions = searchState.suggestions
    val query = searchState.searchQueryState.text.toString()
    // Returning before LazyColumn emits nothing, so an empty list takes no space, background or
    // IME padding.
    if (suggestions.isEmpty()) return
    LazyColumn(
        modifier
            .fillMaxWidth()
            .background(colorScheme.background)
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Passes the LazyColumn's own scope so the rows become items of this list.
        buildSuggestionList(suggestions, colorScheme, keyboardController, searchState, query, this)
    }
}

/**
 * Delegates to buildHighlightedText and returns its result unchanged.
 */
fun highlightMatches(
    text: String,
    query: String,
    colors: ThemeColors
): AnnotatedString = buildHighlightedText(text, query, colors)

fun buildHighlightedText(
    text: String,
    query: String,
    colors: ThemeColors
): AnnotatedString = buildAnnotatedString {
    var startIndex = 0

    // Empty text skips the loop and yields an empty string. For "Kotlin kit" with query "ki",
    // "Kotlin " is secondary, "ki" (index 7..9) is highlighted and "t" is secondary.
    while (startIndex < text.length) {
        val matchIndex = text.indexOf(query, startIndex, ignoreCase = true)
        // An empty query would match without advancing startIndex
        if (matchIndex == -1 || query.isEmpty()) {
            withStyle(SpanStyle(color = colors.textSecondary)) {
                append(text.substring(startIndex))
            }
            break
        }

        val endIndex = matchIndex + query.length

        withStyle(SpanStyle(color = colors.textSecondary)) {
            // Yields an empty span when the match starts right at startIndex.
            append(text.substring(startIndex, matchIndex))
        }

        withStyle(SpanStyle(color = colors.surfaceColor)) {
            // Copies from text, not query, so the original casing is kept.
            append(text.substring(matchIndex, endIndex))
        }

        // Matches never overlap: "aaa" with query "aa" highlights only the first two letters.
        startIndex = endIndex
    }
}

private fun buildSuggestionList(
    suggestions: List<String>,
    colorScheme: ThemeColors,
    keyboardController: SoftwareKeyboardController?,
    state: SearchState,
    query: String,
    scope: LazyListScope
) {
    // Rows have no keys, so items are identified by position, and duplicate suggestions each get a
    // row.
    scope.items(suggestions) { suggestion ->
        Box(
            Modifier
                .fillMaxWidth()
                .background(colorScheme.surface)
                .clickable(
                    interactionSource = null,
                    indication = null,
                    enabled = true,
                    onClickLabel = null,
                    role = null
                ) {
                    // The keyboard is hidden before the search starts.
                    keyboardController?.hide()
                    state.setQueryAndSearch(suggestion)
                },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = highlightMatches(suggestion, query, colorScheme),
                modifier = Modifier.padding(16.dp),
                style = TypographyHolder.typography.body
            )
        }
    }
}

/*
 * Holds a reusable lazy-list item that is an empty box padded by the navigation bar insets,
 * leaving room below the last result.
 */
package cyc.feature.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SearchResultSingletons {
	val resultSpacerLambda: @Composable (LazyItemScope.() -> Unit) = {
		Box(
			Modifier
				.navigationBarsPadding(),
		)
	}
}

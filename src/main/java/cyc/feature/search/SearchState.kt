package cyc.feature.search

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable

import cyc.core.ui.retained.rememberRetained

@Composable
fun rememberSearchState(): SearchState {
	// Remembered outside rememberRetained and handed to SearchState when that state is built.
	val state: TextFieldState = rememberTextFieldState()
	return rememberRetained {
		SearchState(getScope(), state)
	}
}

/*
 * Fills all the space it is given and centers one localized loading message.
 */
package app.feature.search.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cyc.core.ui.component.Text
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.searchLoading

@Composable
fun SearchLoading() {
	// fillMaxSize together with Center alignment keeps the text in the middle of whatever space
	// the caller provides.
	Box(
		modifier = Modifier.fillMaxSize(),
		contentAlignment = Alignment.Center
	) {
		Text(
			text = stringResource(Res.StringKeys.searchLoading)
		)
	}
}

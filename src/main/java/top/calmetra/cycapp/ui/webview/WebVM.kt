/*
 * Fills the web screen's state from three saved-state keys in two steps: title and URL flag first,
 * then content 400 ms later.
 */
package top.calmetra.cycapp.ui.webview

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.syntax.Syntax
import top.calmetra.cycapp.BaseVM

@HiltViewModel
class WebVM @Inject constructor(savedStateHandle: SavedStateHandle) : BaseVM<WebState, Unit>(savedStateHandle) {
    override fun createInitialState(): WebState = WebState()
    /**
     * Keys into the saved state, filled from the route by registerWebViewEntry.
     */
    companion object {
        const val TITLE_CODE = "id"
        const val URL_CODE = "url"
        const val TEXT_CODE = "text"
    }
    override suspend fun initData(syntax: Syntax<WebState, Unit>) {
        // If any of the three keys is absent, init returns before any reduce, and the state keeps
        // its empty defaults.
        val title = savedStateHandle.get<String>(TITLE_CODE) ?: return
        val url = savedStateHandle.get<Boolean>(URL_CODE) ?: return
        val content = savedStateHandle.get<String>(TEXT_CODE) ?: return
        syntax.reduce {
            state.copy(title = title ,url = url)
        }
        // Until this pause ends, content stays empty while title and flag are already set.
        delay(400L)
        syntax.reduce {
            state.copy(content = content)
        }
    }
}

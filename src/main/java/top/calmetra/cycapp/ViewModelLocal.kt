/*
 * Passes a ViewModel down the composition: ProvideViewModel binds it for its content, and
 * getLocalViewModel returns the key that readers use.
 */
package top.calmetra.cycapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel

object ViewModelLocal {
    /**
     * Reading outside any ProvideViewModel reaches this default, which throws
     * IllegalStateException.
     */
    private fun defaultViewModel(): ViewModel { throw IllegalStateException("CompositionLocal ViewModel not provided") }
    private val LocalViewModel = staticCompositionLocalOf { defaultViewModel() }

    @Composable
    fun ProvideViewModel(vm: ViewModel, content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalViewModel provides vm) {
            content()
        }
    }

    fun getLocalViewModel() = LocalViewModel
}

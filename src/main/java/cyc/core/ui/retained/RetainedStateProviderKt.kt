package cyc.core.ui.retained

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * Provides the [LocalRetainedOwner] to [content].
 *
 * This composable uses [viewModel] to provide an instance of [RetainedStateViewModel]. This ViewModel
 * clears the retained state when it is cleared. The content is wrapped in a
 * [CompositionLocalProvider] to make the retained state available to descendant composables.
 *
 * @param owner The [ViewModelStoreOwner] to use. If not provided, it uses the default
 * `LocalViewModelStoreOwner.current`.
 * @param content The composable content that will have access to the retained state.
 */
@Composable
fun RetainedStateProvider(
    owner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    content: @Composable () -> Unit
) {
    // Owners without a default factory get empty extras; RetainedStateViewModel has a no-argument
    // constructor, so it can still be created.
    val factoryPromise = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // The model lives in owner's ViewModelStore, so the retained state outlives this composition
    // for as long as that store keeps it.
    val model = viewModel<RetainedStateViewModel>(
        viewModelStoreOwner = owner,
        extras = factoryPromise
    )
    // Keyed on the model so descendants see the same owner across recompositions.
    val stateOwner = remember(model) { StateOwner(model) }
    CompositionLocalProvider(LocalRetainedOwner provides stateOwner, content = content)
}

private class StateOwner(model: RetainedStateViewModel) : RetainedStateOwner {
    override val store = model.registry
}

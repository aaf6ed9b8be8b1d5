package cyc.core.ui.retained

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation3.runtime.NavEntryDecorator

/**
 * A [NavEntryDecorator] that provides each entry with its own [RetainedStateOwner].
 *
 * @param owner the [RetainedStateOwner] to use to store retained objects.
 * @param shouldRemove a function to determine if the retained object should be removed when an entry is popped.
 *
 * @return the remembered [NavEntryDecorator]
 */
@Composable
fun <T : Any> rememberRetainedStateNavEntryDecorator(
    owner: RetainedStateOwner =
        LocalRetainedOwner.current
            ?: throw IllegalStateException("No RetainedStateHolder found. Please ensure RetainedStateProvider is used."),
    shouldRemove: () -> Boolean = defaultShouldRemoveRetainedState(),
): NavEntryDecorator<T> =
    remember(owner, shouldRemove) {
        // A new shouldRemove lambda on each composition rebuilds the decorator.
        createNavEntryDecorator(owner, shouldRemove)
    }

fun <T : Any> createNavEntryDecorator(
    owner: RetainedStateOwner,
    shouldRemove: () -> Boolean,
): NavEntryDecorator<T> {
    // All decorators on the same owner share one provider, so each entry's store is found again by
    // its content key.
    val navEntryRetainedProvider = owner.store.getNavEntryRetainedProvider()
    return NavEntryDecorator(
        onPop = { contentKey ->
            if (shouldRemove.invoke()) {
                // When shouldRemove is false at pop time, the entry's store stays in the provider.
                navEntryRetainedProvider.remove(contentKey)
            }
        },
        decorate = { entry ->
            val registry = navEntryRetainedProvider.getOrCreate(entry.contentKey)
            val registryHolder = remember(entry.contentKey) { RegistryHolder(registry) }
            CompositionLocalProvider(LocalRetainedOwner provides registryHolder) {
                // Content reads the entry's own store as LocalRetainedOwner, so retained values
                // inside are kept per entry.
                entry.Content()
            }
        },
    )
}

/**
 * Wraps a store as a RetainedStateOwner so it can be provided through LocalRetainedOwner.
 */
class RegistryHolder(
    private val registry: RetainedRegistry,
) : RetainedStateOwner {
    override val store: RetainedRegistry
        get() = registry
}

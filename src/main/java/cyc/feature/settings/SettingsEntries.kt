/*
 * Registers the four settings routes with the navigation entry provider, each mapped to its screen
 * lambda from SettingsNavHostComposables.
 */
package cyc.feature.settings

import androidx.navigation3.runtime.EntryProviderScope
import androidx.navigation3.runtime.NavKey
import cyc.data.navigation.Route

/**
 * For every route, the content key is the route's string form, so two routes with equal strings
 * resolve to the same key; metadata stays empty.
 */
fun EntryProviderScope<NavKey>.registerEntries() {
    addEntryProvider(
        Route.Settings.AppSettings::class,
        clazzContentKey = { it.toString() },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.appSettingsLambda
    )

    addEntryProvider(
        Route.Settings.RetrievePassword::class,
        clazzContentKey = { it.toString() },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.retrievePasswordLambda
    )

    addEntryProvider(
        Route.Settings.ChangePassword::class,
        clazzContentKey = { it.toString() },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.changePasswordLambda
    )

    addEntryProvider(
        Route.Settings.ChangeEmail::class,
        clazzContentKey = { it.toString() },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.changeEmailLambda
    )
}

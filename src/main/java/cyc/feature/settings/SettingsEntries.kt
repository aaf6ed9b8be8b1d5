package cyc.feature.settings

import androidx.navigation3.runtime.EntryProviderBuilder
import androidx.navigation3.runtime.defaultContentKey
import cyc.data.navigation.Route

/**
 * Each settings route class gets one entry keyed by defaultContentKey of the route instance, with
 * no metadata. A route without an entry here cannot be shown.
 */
fun EntryProviderBuilder<Any>.registerEntries() {
    addEntryProvider(
        Route.Settings.AppSettings::class,
        clazzContentKey = { defaultContentKey(it) },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.appSettingsLambda
    )

    addEntryProvider(
        Route.Settings.RetrievePassword::class,
        clazzContentKey = { defaultContentKey(it) },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.retrievePasswordLambda
    )

    addEntryProvider(
        Route.Settings.ChangePassword::class,
        clazzContentKey = { defaultContentKey(it) },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.changePasswordLambda
    )

    addEntryProvider(
        Route.Settings.ChangeEmail::class,
        clazzContentKey = { defaultContentKey(it) },
        metadata = emptyMap(),
        content = SettingsNavHostComposables.changeEmailLambda
    )
}

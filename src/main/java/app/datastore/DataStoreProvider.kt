package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The static provider the DI graph calls for the settings store.
 */
object DataStoreProvider {
  @JvmStatic
  fun provideDataStore(module: DataStoreModule, context: Context): DataStore<Preferences> =
    module.provideDataStore(context)
}

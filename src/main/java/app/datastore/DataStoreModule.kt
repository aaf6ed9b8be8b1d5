package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import app.settings.SettingsStore

public class DataStoreModule {
  /**
   * All creation is left to SettingsStore.getDataStore2; this class keeps no state.
   */
  public fun provideDataStore(appContext: Context): DataStore<SettingsStore> = SettingsStore.getDataStore2(appContext)
}

package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.settings.dataStore

public class DataStoreModule {
  /**
   * The app's one "settings" store (app.settings.dataStore); this class keeps no state.
   */
  public fun provideDataStore(appContext: Context): DataStore<Preferences> = appContext.dataStore
}

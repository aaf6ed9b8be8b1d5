package cyc.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.core.AppContext

/**
 * Each delegate is declared once at top level, so one DataStore exists per file name. A second
 * store on the same name in one process throws. Renaming a file name orphans its stored data.
 */
val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")
val Context.searchDataStore: DataStore<Preferences> by preferencesDataStore(name = "search_preferences")
val Context.dandanPlayDataStore: DataStore<Preferences> by preferencesDataStore(name = "dandanplay_preferences")
val Context.videoDataStore: DataStore<Preferences> by preferencesDataStore(name = "video_preferences")

// Stores resolved against the application context.
val getUserDataStore: DataStore<Preferences>
    get() = AppContext.getApplication().applicationContext.userDataStore
val getSearchDataStore: DataStore<Preferences>
    get() = AppContext.getApplication().applicationContext.searchDataStore
val getDandanPlayDataStore: DataStore<Preferences>
    get() = AppContext.getApplication().applicationContext.dandanPlayDataStore
val getVideoDataStore: DataStore<Preferences>
    get() = AppContext.getApplication().applicationContext.videoDataStore

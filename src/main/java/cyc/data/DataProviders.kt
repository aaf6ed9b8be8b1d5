/*
 * Declares four Preferences DataStores as Context extensions, each backed by its own file name,
 * and exposes them as top-level properties read from the application context. Each
 * preferencesDataStore delegate creates its store once and returns that instance on later reads,
 * so repeated getter calls share one store. The remaining properties and functions only forward to
 * DataStores.
 */
@file:JvmName("DataProviders")

package cyc.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.core.AppContext
import cyc.data.datastore.DanDanPlayDataStore
import cyc.data.datastore.UserDataStore
import cyc.data.datastore.VideoDataStore

/**
 * DataStore allows one active instance per file, so each of these names must stay distinct and
 * each delegate must be declared only once.
 */
val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_preferences")
val Context.searchDataStore: DataStore<Preferences> by preferencesDataStore(name = "search_preferences")
val Context.dandanPlayDataStore: DataStore<Preferences> by preferencesDataStore(name = "dandanplay_preferences")
val Context.videoDataStore: DataStore<Preferences> by preferencesDataStore(name = "video_preferences")

// Stores resolved against the application context.
val userProvider: DataStore<Preferences>
    get() = AppContext.application.applicationContext.userDataStore
val searchProvider: DataStore<Preferences>
    get() = AppContext.application.applicationContext.searchDataStore
val danDanPlayProvider: DataStore<Preferences>
    get() = AppContext.application.applicationContext.dandanPlayDataStore
val videoProvider: DataStore<Preferences>
    get() = AppContext.application.applicationContext.videoDataStore

// The stores of DataStores under the names their callers use.
val userStore: UserDataStore get() = DataStores.userStore
fun accountStore(): UserDataStore = DataStores.userStore
val videoStore: VideoDataStore get() = DataStores.videoStore
/**
 * appSettings is the same VideoDataStore as videoStore, not a separate store.
 */
val appSettings: VideoDataStore get() = DataStores.videoStore
fun videoDataStore(): VideoDataStore = DataStores.videoStore
val danDanPlayStore: DanDanPlayDataStore get() = DataStores.danDanPlayStore
val danDanPlayMatchStore: DanDanPlayDataStore get() = DataStores.danDanPlayStore

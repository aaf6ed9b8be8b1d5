/*
 * Keeps the search history and the ids of viewed adverts as string sets in a Preferences
 * DataStore. Readers get Flows that map each preferences snapshot to a set, empty while the key is
 * absent, with that mapping run on ioDispatcher. Writers edit the store, either adding one entry
 * to the stored set or removing the whole key. Advert ids are stored as decimal strings and parsed
 * back on read.
 */
package top.calmetra.data.repository.offline

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.settings.advertIdKey
import app.settings.historySearchKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.AppDataRepository

class OfflineAppDataRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val dataStore: DataStore<Preferences>,
) : AppDataRepository {
    override fun getHistory(): Flow<Set<String>> = dataStore.data.map {
        it[historySearchKey] ?: emptySet()
    }.flowOn(ioDispatcher)

    override suspend fun addSearchText(text: String) {
        dataStore.edit {
            // Set union, so adding a text that is already in the history leaves the stored set as
            // it was.
            it[historySearchKey] = (it[historySearchKey] ?: emptySet()) + text
        }
    }

    override suspend fun clearHistory() {
        dataStore.edit {
            it.remove(historySearchKey)
        }
    }

    /**
     * mapNotNull drops any stored string that is not a valid Int, so "42" reads back as 42 and "x"
     * is skipped.
     */
    override fun getViewedAdverts(): Flow<Set<Int>> = dataStore.data.map { prefs ->
        (prefs[advertIdKey] ?: emptySet()).mapNotNull { it.toIntOrNull() }.toSet()
    }.flowOn(ioDispatcher)

    override suspend fun addViewedAdvert(id: Int) {
        dataStore.edit {
            it[advertIdKey] = (it[advertIdKey] ?: emptySet()) + id.toString()
        }
    }

    override suspend fun clearViewedAdverts() {
        dataStore.edit {
            it.remove(advertIdKey)
        }
    }
}

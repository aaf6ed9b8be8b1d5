package cyc.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * A class that manages the storage and retrieval of search history using DataStore.
 *
 * This class provides functions to save, retrieve, and clear the user's search history.
 * It interacts with Jetpack DataStore for persistent storage of search history.
 *
 * @property dataStore An instance of DataStore used to store and retrieve search history.
 */
class SearchDataStore(private val dataStore: DataStore<Preferences>) {

    /**
     * Retrieves the search history from the DataStore as a Flow.
     *
     * @return A Flow of list of strings representing the search history.
     */
    fun getSearchHistory(): Flow<List<String>> {
        // A missing key yields an empty list; the order follows the stored set's iteration order.
        return dataStore.data
            .map { preferences ->
                preferences[SEARCH_HISTORY_KEY]?.toList() ?: emptyList()
            }
            .flowOn(Dispatchers.IO) // Ensures this executes on an I/O thread
    }

    /** The search history as its callers read it. */
    @get:JvmName("searchHistoryFlow")
    val searchHistory: Flow<List<String>> get() = getSearchHistory()

    /**
     * Clears the entire search history from the DataStore.
     */
    suspend fun clearSearchHistory() {
        // Writes an empty set rather than removing the key; readers see an empty list either way.
        dataStore.edit { preferences ->
            preferences[SEARCH_HISTORY_KEY] = emptySet()
        }
    }

    /**
     * Saves a search query to the search history in the DataStore.
     *
     * The query is placed first, ahead of the entries already stored.
     *
     * @param searchQuery The search query to be saved.
     */
    suspend fun saveSearchHistory(searchQuery: String) {
        // Handle duplicates by removing existing entry
        val currentHistory = getSearchHistory().first()
        // currentHistory is a snapshot read before either edit runs, and the edit below reads the
        // stored value again rather than reusing it.
        if (currentHistory.contains(searchQuery)) {
            // Remove the existing entry if it's a duplicate
            dataStore.edit { preferences ->
                val history = currentHistory.toMutableSet()
                history.remove(searchQuery)
                preferences[SEARCH_HISTORY_KEY] = history
            }
        }

        // The new query is placed ahead of the stored entries; since this is a set, a copy already
        // stored cannot appear twice.
        dataStore.edit { preferences ->
            preferences[SEARCH_HISTORY_KEY] =
                setOf(searchQuery) + (preferences[SEARCH_HISTORY_KEY] ?: emptySet())
        }
    }

    /**
     * Remove a particular search history item
     *
     * @param searchQuery The search query to be removed.
     */
    suspend fun removeSearchHistoryItem(searchQuery: String) {
        dataStore.edit { preferences ->
            val history = preferences[SEARCH_HISTORY_KEY]?.toMutableSet() ?: mutableSetOf()
            // Removing a query that isn't stored leaves the set unchanged.
            history.remove(searchQuery)
            preferences[SEARCH_HISTORY_KEY] = history
        }
    }

    companion object {
        /**
         * This name is the persisted key; renaming it orphans existing history.
         */
        private val SEARCH_HISTORY_KEY = stringSetPreferencesKey("search_history")
    }
}

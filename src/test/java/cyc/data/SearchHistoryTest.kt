package cyc.data

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import cyc.data.datastore.SearchDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun searchIsSavedOnceAndCanBeRemoved() = runBlocking {
        val store = SearchDataStore(PreferenceDataStoreFactory.create { folder.newFile("search.preferences_pb").also { it.delete() } })
        store.saveSearchHistory("one")
        store.saveSearchHistory("two")
        store.saveSearchHistory("one")
        assertEquals(setOf("one", "two"), store.searchHistory.first().toSet())
        assertEquals(2, store.searchHistory.first().size)

        store.removeSearchHistoryItem("one")
        assertEquals(listOf("two"), store.searchHistory.first())
    }
}

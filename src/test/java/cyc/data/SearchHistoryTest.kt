/*
 * Checks the search history store: a repeated search is kept once, and an entry can be removed by
 * its text.
 */
package cyc.data

import app.core.AppContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @Test
    fun searchIsSavedOnceAndCanBeRemoved() = runBlocking {
        // The application context is set before DataStores is first touched.
        AppContext.application = RuntimeEnvironment.getApplication()
        val store = DataStores.searchStore
        store.saveSearchHistory("one")
        store.saveSearchHistory("two")
        store.saveSearchHistory("one")
        // Compared as a set, so this test does not fix the order of entries. The size check below
        // shows "one" is not stored twice.
        assertEquals(setOf("one", "two"), store.searchHistory.first().toSet())
        assertEquals(2, store.searchHistory.first().size)

        store.removeSearchHistoryItem("one")
        assertEquals(listOf("two"), store.searchHistory.first())
    }
}

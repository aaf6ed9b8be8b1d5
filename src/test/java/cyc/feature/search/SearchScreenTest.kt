package cyc.feature.search

import app.data.domain.VideoDetail
import cyc.data.DataStores
import cyc.data.api.IndexApi
import cyc.data.api.SearchApi
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.setResourceReaderAndroidContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import resources.Res
import resources.searchAction
import resources.searchExpand
import resources.searchHistoryTitle
import resources.searchHotTitle
import resources.searchPlaceholder
import resources.searchTabAll
import testsupport.AppScreen
import testsupport.StandIn

// The search screen as a user reaches it: the home tab's search box, in the app's navigation host,
// on the backend stand-in.
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private lateinit var box: String
    private lateinit var action: String
    private lateinit var hotTitle: String
    private lateinit var historyTitle: String
    private lateinit var allTab: String
    private lateinit var expand: String

    @Before
    fun connect() {
        StandIn.connect()
        setResourceReaderAndroidContext(RuntimeEnvironment.getApplication())
        runBlocking {
            box = getString(Res.StringKeys.searchPlaceholder)
            action = getString(Res.StringKeys.searchAction)
            hotTitle = getString(Res.StringKeys.searchHotTitle)
            historyTitle = getString(Res.StringKeys.searchHistoryTitle)
            allTab = getString(Res.StringKeys.searchTabAll)
            expand = getString(Res.StringKeys.searchExpand)
            DataStores.searchStore.clearSearchHistory()
        }
    }

    @Test
    fun searchShowsHotWordsSuggestionsResultsByTypeAndKeepsTheHistory() {
        val found = runBlocking { names(SearchApi.search("雨").getOrThrow().results) }
        // A type tab that narrows the results: some of them, not all.
        val (type, ofType) = runBlocking {
            IndexApi.getNavigationCategories().getOrThrow()
                .map { it to names(SearchApi.search("雨", categoryId = it.id).getOrThrow().results) }
                .first { (_, list) -> list.isNotEmpty() && list.size < found.size }
        }
        val suggested = runBlocking { SearchApi.getSearchSuggestions("星").getOrThrow().suggestions }
        val picked = suggested.first()
        val pickedFound = runBlocking { names(SearchApi.search(picked).getOrThrow().results) }
        val hot = runBlocking { SearchApi.getHotSearchTags().getOrThrow().tags }

        val screen = AppScreen()
        try {
            screen.waitFor { box in it }
            screen.click(box)
            screen.waitFor { hotTitle in it && hot.all { w -> w in it } && historyTitle !in it }

            // Typing shows the suggestions in place of the hot words; one picked searches for it.
            screen.type("星")
            screen.waitFor { hotTitle !in it && suggested.all { s -> s in it } }
            screen.click(picked)
            screen.waitFor { allTab in it && type.name in it && pickedFound.all { v -> v in it } }
            // The type tabs' labels get their line's height (the tab row once squeezed them to 3 px).
            assertTrue(screen.nodeWithText(allTab).boundsInRoot.height > 10f)

            // Back leaves the results for the search's start page, the search now in the history.
            screen.back()
            screen.waitFor { hotTitle in it && history(it) == listOf(picked) }

            // The search button searches what was typed; a type tab shows that type's results.
            screen.type("雨")
            screen.click(action)
            screen.waitFor { allTab in it && found.all { v -> v in it } }
            screen.click(type.name)
            screen.waitFor { ofType.all { v -> v in it } && (found - ofType.toSet()).none { v -> v in it } }
            screen.back()
            screen.waitFor { hotTitle in it && history(it) == listOf("雨", picked) }

            // An entry picked from the history searches again and comes first.
            screen.tap(screen.tapTarget(historyEntry(screen, picked)))
            screen.waitFor { allTab in it && pickedFound.all { v -> v in it } }
            screen.back()
            screen.waitFor { hotTitle in it && history(it) == listOf(picked, "雨") }

            // An entry's own cross removes it alone; the bin by the title clears them all.
            val row = screen.tapTarget(historyEntry(screen, "雨"))
            screen.tap(row.children.first { with(screen) { it.clickable() } })
            screen.waitFor { history(it) == listOf(picked) }
            with(screen) { tap(nodes().dropWhile { !it.hasText(historyTitle) }.first { it.clickable() }) }
            screen.waitFor { historyTitle !in it && hotTitle in it }
        } finally {
            screen.close()
        }
    }

    @Test
    fun anEmptyQuerySearchesNothing() {
        val screen = AppScreen()
        try {
            screen.waitFor { box in it }
            screen.click(box)
            screen.waitFor { hotTitle in it }
            screen.click(action)
            screen.type("   ")
            screen.click(action)
            Thread.sleep(500)
            screen.idle()
            val texts = screen.texts()
            assertFalse(texts.toString(), allTab in texts || historyTitle in texts)
        } finally {
            screen.close()
        }
    }

    private fun names(results: List<*>) = results.map { (it as VideoDetail).name }

    /** The history's entries as shown: the texts after its title, up to its expand label. */
    private fun history(texts: List<String>): List<String> =
        if (historyTitle !in texts) emptyList() else texts.drop(texts.indexOf(historyTitle) + 1).takeWhile { it != expand && it != hotTitle }

    private fun historyEntry(screen: AppScreen, label: String) = with(screen) {
        nodes().dropWhile { !it.hasText(historyTitle) }.first { it.hasText(label) }
    }
}

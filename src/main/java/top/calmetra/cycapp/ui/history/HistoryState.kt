/*
 * Holds ids of history entries the UI should treat as deleted.
 */
package top.calmetra.cycapp.ui.history

data class HistoryState(
    val deleteList: List<Int> = listOf()
)

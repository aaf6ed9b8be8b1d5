/*
 * Declares the history screen's actions: clear everything, delete one entry, show a message,
 * refresh.
 */
package top.calmetra.cycapp.ui.history

import top.calmetra.model.HistoryVideoItemData

/** One-off events of the watch history screen. */
sealed interface HistoryAction {
    data object ClearHistoryAction : HistoryAction

    /**
     * Carries the whole history entry that is to be removed.
     */
    data class DeleteHistoryAction(val videoItemData: HistoryVideoItemData) : HistoryAction

    data class ShowMessageAction(val message: String) : HistoryAction

    data object RefreshAction : HistoryAction
}

/*
 * Labels the three kinds of entries in a comment thread list.
 */
package cyc.feature.player.component.comment

enum class ThreadListContentType {
    Item, RepliesSectionHeader, SafeArea
}

/*
 * Sealed list item base whose subclasses override the open fileSize.
 */
package app.list

sealed class BaseListItem(
    open val fileSize: Long,
) : ListItem

/*
 * Local download list item that also carries a UInt size.
 */
package app.list

data class LocalListItem(
    override val id: Int,
    override val title: String,
    override val cover: String,
    override val fileSize: Long,
    val size: UInt,
) : BaseListItem(fileSize)

package app.list

/**
 * Passes fileSize up like LocalListItem, but adds itemName, index and progress instead.
 */
data class LocalSingleItem(
    override val id: Int,
    override val title: String,
    override val cover: String,
    override val fileSize: Long,
    val itemName: String,
    val index: Int,
    val progress: Long,
) : BaseListItem(fileSize)

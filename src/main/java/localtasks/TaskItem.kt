/*
 * Immutable record of one task entry, whose taskId may be null.
 */
package localtasks

data class TaskItem(
    val uuid: String,
    val videoId: Int,
    val videoIndex: Int,
    val name: String,
    val url: String,
    val parsedUrl: String,
    val needParse: Boolean,
    val taskId: Long?
)

package episode

/**
 * One finished download of an episode as the local player lists it: its name, the file's URL,
 * the episode's own index and the file's size in bytes.
 */
data class DownloadEpisode(
    val name: String,
    val url: String,
    val index: Int,
    val size: Long,
)

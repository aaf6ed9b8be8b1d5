/*
 * Holds one download task's video reference, URLs, state and file details, and resolves the
 * address to download from: either the raw url, or an address taken from the first value of the
 * video repository's parseUrl flow.
 */
package top.calmetra.cycapp.download.entity

import io.ktor.client.request.get
import kotlinx.coroutines.flow.first
import repository.VideoRepository
import top.calmetra.network.net.CycNetwork
import java.util.UUID

data class DownloadItem(
    val uuid: String = UUID.randomUUID().toString(),
    val videoId: Int,
    val videoIndex: Int,
    val name: String,
    val url: String,
    val parsedUrl: String = "",
    val needParse: Boolean,
    val taskId: Long,
    val state: Int,
    val fileSize: Long = -1,
    val title: String,
    val cover: String,
    val errorMsg: String = "",
    val isRemoved: Boolean = false,
) {
    suspend fun availableUrl(cycNetwork: CycNetwork, repository: VideoRepository): String {
        if (!needParse) return url
        // A failed request counts as status -1
        val status = runCatching {
            cycNetwork.httpClient.get(url).status.value
        }.getOrDefault(-1)
        // A stored parsedUrl is reused only when the raw url did not answer 200; a 404 or a failed
        // request (-1) with parsedUrl set returns parsedUrl, and any other case parses again.
        return if (parsedUrl.isNotEmpty().and(status != 200)) {
            parsedUrl
        } else {
            repository.parseUrl(url).first()
        }
    }

    suspend fun parseAndCollect(url: String, repository: VideoRepository): String {
        return repository.parseUrl(url).first()
    }
}

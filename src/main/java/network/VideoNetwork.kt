/*
 * Declares the suspending calls to the server's video endpoints: details, play and parsed URLs,
 * comments and their moderation, related and filtered lists, search and danmaku. videoInfo is the
 * only call here with a nullable token and user id. Every write (adding, reporting, pinning,
 * deleting) takes a non-null token and user id.
 */
package network

import top.calmetra.model.CommentData
import top.calmetra.model.DanmakuData
import top.calmetra.model.MimeType
import top.calmetra.model.SearchData
import top.calmetra.model.SortType
import top.calmetra.model.VideoInfoData
import top.calmetra.model.VideoItemData
import top.calmetra.model.VideoQuery
import top.calmetra.model.VideoQueryData
import top.calmetra.model.VideoType
import top.calmetra.model.VideoUrl

/** The video/ data source over the network; [top.calmetra.network.okhttp.OkhttpVideoNetwork] implements it. */
interface VideoNetwork {
    suspend fun videoInfo(token: String?, userId: Int?, videoId: Int): VideoInfoData

    suspend fun playUrl(videoId: Int, from: String, index: Int): List<VideoUrl>

    suspend fun parseUrl(url: String): String

    suspend fun parseUrlType(url: String): MimeType

    /**
     * parentCommentId selects the thread being paged, since the comment and reply factories both
     * pass it; desc sets the direction of the chosen SortType.
     */
    suspend fun getComment(videoId: Int, parentCommentId: Int, page: Int, limit: Int, sort: SortType, desc: Boolean): CommentData

    suspend fun addComment(token: String, userId: Int, videoId: Int, parentCommentId: Int, content: String): Boolean

    suspend fun reportDanmaku(token: String, danmakuId: Int, userId: Int): Boolean

    suspend fun reportComment(token: String, userId: Int, commentId: Int): Boolean

    suspend fun adminDeleteComment(token: String, userId: Int, commentId: Int, delAll: Boolean): Boolean

    suspend fun adminPinComment(token: String, userId: Int, commentId: Int, pin: Boolean): Boolean

    suspend fun getPreferList(videoId: Int): List<VideoItemData>

    suspend fun videoQuery(query: VideoQuery): VideoQueryData

    suspend fun videoWeekdayList(anime: Int): List<VideoItemData>

    suspend fun searchTypes(): List<VideoType>

    suspend fun searchHot(): List<String>

    suspend fun searchSuggest(text: String): List<String>

    suspend fun search(text: String, page: Int, limit: Int, type: Int): SearchData

    suspend fun getDanmaku(videoId: Int, episodeIndex: Int, page: Int, limit: Int): DanmakuData

    /**
     * Unlike addComment and the other writes, this call takes videoId before token and userId, so
     * calls by position must keep this order.
     */
    suspend fun addDanmaku(videoId: Int, token: String, userId: Int, episodeIndex: Int, content: String, danColor: String, danTime: String): Boolean
}

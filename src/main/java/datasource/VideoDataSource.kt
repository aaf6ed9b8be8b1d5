package datasource

import top.calmetra.model.CommentData
import top.calmetra.model.DanmakuData
import top.calmetra.model.MimeType
import top.calmetra.model.SearchData
import top.calmetra.model.SortType
import top.calmetra.model.VideoCardData
import top.calmetra.model.VideoInfoData
import top.calmetra.model.VideoQuery
import top.calmetra.model.VideoQueryData
import top.calmetra.model.VideoType
import top.calmetra.model.VideoUrl

/**
 * The video/ calls; [top.calmetra.network.okhttp.OkhttpVideoDataSource] implements it over the
 * app's network. The add calls give the server's message, the report and admin calls whether the
 * server accepted them.
 */
interface VideoDataSource {
    suspend fun getPreferList(videoId: Int): List<VideoCardData>

    suspend fun parseUrl(url: String): String

    suspend fun parseUrlType(url: String): MimeType

    suspend fun playUrl(videoId: Int, from: String, index: Int): List<VideoUrl>

    suspend fun addDanmaku(videoId: Int, token: String, userId: Int, episodeIndex: Int, content: String, danColor: String, danTime: String): String

    suspend fun getDanmaku(videoId: Int, episodeIndex: Int, page: Int, limit: Int): DanmakuData

    suspend fun reportDanmaku(token: String, danmakuId: Int, userId: Int): Boolean

    suspend fun videoInfo(token: String?, userId: Int?, videoId: Int): VideoInfoData

    suspend fun searchHot(): List<String>

    suspend fun search(text: String, page: Int, limit: Int, type: Int): SearchData

    suspend fun searchSuggest(text: String): List<String>

    suspend fun searchTypes(): List<VideoType>

    suspend fun addComment(token: String, userId: Int, videoId: Int, parentCommentId: Int, content: String): String

    suspend fun getComment(videoId: Int, parentCommentId: Int, page: Int, limit: Int, sort: SortType, desc: Boolean): CommentData

    suspend fun reportComment(token: String, userId: Int, commentId: Int): Boolean

    suspend fun adminDeleteComment(token: String, userId: Int, commentId: Int, delAll: Boolean): Boolean

    suspend fun adminPinComment(token: String, userId: Int, commentId: Int, pin: Boolean): Boolean

    suspend fun videoQuery(query: VideoQuery): VideoQueryData

    suspend fun videoWeekdayList(anime: Int): List<VideoCardData>
}

/*
 * Declares the suspend calls of the video/ endpoints, each answering with an ApiResult around
 * either an ApiPage or a result type of its own. The reading calls take only ids, paging values
 * and filters. addDm, reportDm, reportComment, the two admin calls and addComment take a token and
 * uid pair. info takes that pair as nullable values, so it can be made with or without them.
 */
package top.calmetra.network.net.api

import network.model.ApiPage
import network.model.ApiResult
import network.model.CommentResult
import network.model.DmResult
import network.model.MessageResponse
import network.model.QueryResult
import network.model.SearchResult
import network.model.VideoDetailInfo
import network.model.VideoInfo
import network.model.VideoPlayUrl
import network.model.VideoType

/** The video/ endpoints; [_VideoApiImpl] is the Ktorfit implementation that holds the paths. */
interface VideoApi {
    /**
     * Paging is a page number plus a limit. The number is named pg here and in search, but page in
     * getComment and queryVideo.
     */
    suspend fun getDm(vid: Int, sindex: Int, pg: Int, limit: Int): ApiResult<DmResult>

    suspend fun getComment(vid: Int, pid: Int, page: Int, limit: Int, sort: String?, order: Boolean): ApiResult<CommentResult>

    /**
     * `class` is in backquotes because class is a Kotlin keyword. The filters after tid are
     * nullable strings.
     */
    suspend fun queryVideo(page: Int, limit: Int, tid: Int, `class`: String?, area: String?, lang: String?, year: String?, order: String?): ApiResult<QueryResult>

    suspend fun prefer(vodId: Int): ApiResult<ApiPage<List<VideoInfo>>>

    suspend fun types(): ApiResult<ApiPage<List<VideoType>>>

    suspend fun weekdayList(day: Int): ApiResult<ApiPage<List<VideoInfo>>>

    suspend fun search(text: String?, pg: Int, typeId: Int, limit: Int): ApiResult<SearchResult>

    suspend fun searchSuggest(text: String?): ApiResult<ApiPage<List<String>>>

    suspend fun addDm(token: String, uid: Int, vid: Int, sindex: Int, content: String?, color: String?, vTime: String?): ApiResult<MessageResponse>

    suspend fun reportDm(token: String, uid: Int, id: Int): ApiResult<MessageResponse>

    /**
     * from is nullable, while id and index are always required.
     */
    suspend fun playUrl(id: Int, from: String?, index: Int): ApiResult<ApiPage<List<VideoPlayUrl>>>

    suspend fun reportComment(token: String, uid: Int, id: Int): ApiResult<MessageResponse>

    suspend fun adminPinComment(token: String, uid: Int, id: Int, pin: Boolean): ApiResult<MessageResponse>

    suspend fun adminDelComment(token: String, uid: Int, id: Int, delAll: Boolean): ApiResult<MessageResponse>

    suspend fun searchHot(): ApiResult<ApiPage<List<String>>>

    suspend fun info(token: String?, uid: Int?, id: Int): ApiResult<ApiPage<VideoDetailInfo>>

    suspend fun addComment(token: String, uid: Int, vid: Int, pid: Int, content: String?): ApiResult<MessageResponse>
}

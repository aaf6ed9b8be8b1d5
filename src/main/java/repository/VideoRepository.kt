/*
 * Exposes the video calls as Flows, matching VideoNetwork call for call, with some renamed (addDm,
 * reportDm). videoInfo puts videoId first, while VideoNetwork.videoInfo puts it last, after the
 * nullable token and user id.
 */
package repository

import kotlinx.coroutines.flow.Flow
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

/** The video lists, details, comments and danmaku; [top.calmetra.data.repository.network.NetworkVideoRepository] implements it. */
interface VideoRepository {
    fun getPreferList(videoId: Int): Flow<List<VideoItemData>>

    fun parseUrl(url: String): Flow<String>

    fun parseUrlType(url: String): Flow<MimeType>

    fun playUrl(videoId: Int, from: String, index: Int): Flow<List<VideoUrl>>

    /**
     * The token and user id come before videoId, while VideoNetwork.addDanmaku starts with
     * videoId; color and vTime sit where that call has danColor and danTime.
     */
    fun addDm(token: String, userId: Int, videoId: Int, index: Int, content: String, color: String, vTime: String): Flow<Boolean>

    fun getDanmaku(videoId: Int, index: Int, page: Int, limit: Int): Flow<DanmakuData>

    /**
     * userId comes before danmakuId here, the reverse of VideoNetwork.reportDanmaku(token,
     * danmakuId, userId).
     */
    fun reportDm(token: String, userId: Int, danmakuId: Int): Flow<Boolean>

    fun videoInfo(videoId: Int, token: String?, userId: Int?): Flow<VideoInfoData>

    fun searchHot(): Flow<List<String>>

    fun search(text: String, page: Int, limit: Int, typeId: Int): Flow<SearchData>

    fun searchSuggest(text: String): Flow<List<String>>

    fun searchTypes(): Flow<List<VideoType>>

    fun addComment(token: String, userId: Int, videoId: Int, parentCommentId: Int, content: String): Flow<Boolean>

    /**
     * order is the Boolean that VideoNetwork.getComment takes in the same position as desc.
     */
    fun getComment(videoId: Int, parentCommentId: Int, page: Int, limit: Int, sort: SortType, order: Boolean): Flow<CommentData>

    fun reportComment(token: String, userId: Int, commentId: Int): Flow<Boolean>

    fun adminDeleteComment(token: String, userId: Int, commentId: Int, delAll: Boolean): Flow<Boolean>

    fun adminPinComment(token: String, userId: Int, commentId: Int, pin: Boolean): Flow<Boolean>

    fun videoQuery(query: VideoQuery): Flow<VideoQueryData>

    fun videoWeekdayList(day: Int): Flow<List<VideoItemData>>
}

package top.calmetra.network.okhttp

import datasource.VideoDataSource
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.prepareHead
import io.ktor.http.contentType
import network.model.ApiResult
import network.model.CommentInfo
import network.model.MessageResponse
import network.model.ParseUrlResult
import network.model.VideoInfo
import top.calmetra.model.CommentData
import top.calmetra.model.DanmakuData
import top.calmetra.model.HistoryItemData
import top.calmetra.model.MimeType
import top.calmetra.model.SearchData
import top.calmetra.model.SortType
import top.calmetra.model.VideoCardData
import top.calmetra.model.VideoCollectionType
import top.calmetra.model.VideoInfoData
import top.calmetra.model.VideoItemData
import top.calmetra.model.VideoQuery
import top.calmetra.model.VideoQueryData
import top.calmetra.model.VideoType
import top.calmetra.model.VideoUrl
import top.calmetra.network.exception.OtherException
import top.calmetra.network.exception.ServerException
import top.calmetra.network.model.CollectionType
import top.calmetra.network.net.CycNetwork

/** The video/ calls over [CycNetwork]'s video API, turned into the app's models. */
class OkhttpVideoDataSource(
    private val cycNetwork: CycNetwork,
) : VideoDataSource {
    override suspend fun getPreferList(videoId: Int): List<VideoCardData> =
        cycNetwork.videoApi().prefer(videoId).dataOrThrow().data.map { it.toCard() }

    override suspend fun parseUrl(url: String): String {
        val model = cycNetwork.httpClient.get(url).body<ParseUrlResult>()
        if (model.code != 200) throw IllegalArgumentException("parseUrl error")
        return model.url
    }

    override suspend fun parseUrlType(url: String): MimeType {
        val contentType =
            runCatching { cycNetwork.httpClient.prepareHead(url).execute().contentType() }.getOrNull()
                ?: return MimeType.Unknown
        return if (contentType.contentType == "application" && contentType.contentSubtype == "x-mpegurl") MimeType.M3U8 else MimeType.Mp4
    }

    override suspend fun playUrl(videoId: Int, from: String, index: Int): List<VideoUrl> =
        cycNetwork.videoApi().playUrl(videoId, from, index).dataOrThrow().data.mapIndexed { i, it ->
            VideoUrl(i, it.name, it.url, it.needParse)
        }

    override suspend fun addDanmaku(videoId: Int, token: String, userId: Int, episodeIndex: Int, content: String, danColor: String, danTime: String): String =
        cycNetwork.videoApi().addDm(token, userId, videoId, episodeIndex, content, danColor, danTime).dataOrThrow().msg

    override suspend fun getDanmaku(videoId: Int, episodeIndex: Int, page: Int, limit: Int): DanmakuData {
        val result = cycNetwork.videoApi().getDm(videoId, episodeIndex, page, limit).dataOrThrow()
        return DanmakuData(result.total, result.data.map {
            DanmakuData.Danmaku(it.id, it.userId, it.userIp, it.content, it.color, it.vTime, it.createTime)
        })
    }

    override suspend fun reportDanmaku(token: String, danmakuId: Int, userId: Int): Boolean =
        cycNetwork.videoApi().reportDm(token, userId, danmakuId).dataOrThrow().isOk()

    override suspend fun videoInfo(token: String?, userId: Int?, videoId: Int): VideoInfoData {
        val info = cycNetwork.videoApi().info(token, userId, videoId).dataOrThrow().data
        val collectionType = when (info.collectionType) {
            CollectionType.DOING -> VideoCollectionType.DOING
            CollectionType.INTEND -> VideoCollectionType.INTEND
            CollectionType.DONE -> VideoCollectionType.DONE
            CollectionType.UNCOLLECTED -> VideoCollectionType.UNCOLLECTED
            CollectionType.NOT_LOGIN -> null
        }
        return VideoInfoData(
            id = info.id,
            name = info.name,
            subTitle = info.subTitle,
            tags = info.tags,
            year = info.year,
            actor = info.actor,
            director = info.director,
            writer = info.writer,
            pic = info.pic,
            weekday = info.weekday,
            remarks = info.remarks,
            area = info.area,
            `class` = info.`class`,
            playFrom = info.playFrom.map { it.code },
            content = info.content,
            collection = collectionType != null && collectionType != VideoCollectionType.UNCOLLECTED,
            collectionType = collectionType,
            historyData = info.history?.run { HistoryItemData(watchTime, videoSectionIndex, playerCode, lastPlayTime) },
        )
    }

    override suspend fun searchHot(): List<String> = cycNetwork.videoApi().searchHot().dataOrThrow().data

    override suspend fun search(text: String, page: Int, limit: Int, type: Int): SearchData {
        val result = cycNetwork.videoApi().search(text, page, type, limit).dataOrThrow()
        return SearchData(result.total, result.data.map {
            VideoItemData(
                vodId = it.videoId,
                name = it.name,
                imageUri = it.pic,
                remarks = it.remarks.ifEmpty { "已完结" },
                desc = listOf(it.`class`, it.area, it.year).filter { x -> x.isNotEmpty() }.joinToString("/"),
                actor = it.actor.split(",").filter { x -> x.isNotEmpty() },
            )
        })
    }

    override suspend fun searchSuggest(text: String): List<String> =
        cycNetwork.videoApi().searchSuggest(text).dataOrThrow().data

    override suspend fun searchTypes(): List<VideoType> =
        cycNetwork.videoApi().types().dataOrThrow().data.map { VideoType(it.tid, it.typename) }

    override suspend fun addComment(token: String, userId: Int, videoId: Int, parentCommentId: Int, content: String): String =
        cycNetwork.videoApi().addComment(token, userId, videoId, parentCommentId, content).dataOrThrow().msg

    override suspend fun getComment(videoId: Int, parentCommentId: Int, page: Int, limit: Int, sort: SortType, desc: Boolean): CommentData {
        val result = cycNetwork.videoApi().getComment(videoId, parentCommentId, page, limit, sort.value, desc).dataOrThrow()
        return CommentData(result.total, result.data.map { it.toComment() })
    }

    override suspend fun reportComment(token: String, userId: Int, commentId: Int): Boolean =
        cycNetwork.videoApi().reportComment(token, userId, commentId).dataOrThrow().isOk()

    override suspend fun adminDeleteComment(token: String, userId: Int, commentId: Int, delAll: Boolean): Boolean =
        cycNetwork.videoApi().adminDelComment(token, userId, commentId, delAll).dataOrThrow().isOk()

    override suspend fun adminPinComment(token: String, userId: Int, commentId: Int, pin: Boolean): Boolean =
        cycNetwork.videoApi().adminPinComment(token, userId, commentId, pin).dataOrThrow().isOk()

    override suspend fun videoQuery(query: VideoQuery): VideoQueryData {
        val result = with(query) {
            cycNetwork.videoApi().queryVideo(page, limit, tid, videoClass, area, lang, year, order.value)
        }.dataOrThrow()
        return VideoQueryData(result.data.map {
            VideoItemData(vodId = it.videoId, name = it.name, imageUri = it.pic, remarks = it.remarks.ifEmpty { "已完结" })
        }, result.total)
    }

    override suspend fun videoWeekdayList(anime: Int): List<VideoCardData> =
        cycNetwork.videoApi().weekdayList(anime).dataOrThrow().data.map { it.toCard() }

    private fun VideoInfo.toCard() = VideoCardData(
        videoId = videoId,
        name = name,
        imageUri = pic,
        remarks = remarks.ifEmpty { "已完结" },
        vodBlurb = blurb,
        vodHits = vodHits,
        categories = categories,
    )

    private fun CommentInfo.toComment(): CommentData.Comment = CommentData.Comment(
        id = id,
        pid = pid,
        userId = userId,
        userPortrait = userPortrait,
        nickname = name,
        time = time,
        content = content,
        up = up,
        reply = reply,
        child = child.map { it.toComment() },
        top = top,
    )

    private fun MessageResponse.isOk() = code == 200

    private fun <T> ApiResult<T>.dataOrThrow(): T = when (this) {
        is ApiResult.Success -> data
        is ApiResult.ServerError -> throw ServerException(code, message)
        is ApiResult.ThrowableError -> throw OtherException(throwable)
    }
}

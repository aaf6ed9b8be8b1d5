/*
 * Exposes the video network source as a set of cold Kotlin flows, one per remote call. Each method
 * wraps a single data-source call in a flow that emits one value. Nothing runs until a collector
 * starts it, and each new collection repeats the call. `flowOn` moves that work onto the injected
 * dispatcher, so collectors can stay on their own context. Most methods let failures reach the
 * collector. `search`, `getComment` and `videoQuery` swallow them and finish without emitting.
 */
package top.calmetra.data.repository.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import repository.VideoRepository
import network.VideoNetwork as VideoDataSource
import top.calmetra.model.SortType
import top.calmetra.model.VideoQuery

/**
 * Holds no state of its own; the dispatcher and data source are both supplied by the caller, which
 * makes the dispatcher easy to replace in tests.
 */
class NetworkVideoRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: VideoDataSource,
) : VideoRepository {
    /**
     * The upstream `flowOn` puts the suspending call on `ioDispatcher`, while `emit` reaches the
     * collector in its own context; the same pattern repeats below.
     */
    override fun getPreferList(videoId: Int) = flow {
        emit(datasource.getPreferList(videoId = videoId))
    }.flowOn(ioDispatcher)

    override fun parseUrl(url: String) = flow {
        emit(datasource.parseUrl(url))
    }.flowOn(ioDispatcher)

    override fun parseUrlType(url: String) = flow {
        emit(datasource.parseUrlType(url))
    }.flowOn(ioDispatcher)

    override fun playUrl(videoId: Int, from: String, index: Int) = flow {
        emit(datasource.playUrl(videoId, from, index))
    }.flowOn(ioDispatcher)

    /**
     * 只取第一个数据
     */
    private fun playSingUrl(
        videoId: Int,
        from: String,
        index: Int
    ) = flow {
        // Emits only the first element of the `playUrl` result; with no `flowOn` here, the call
        // runs in the collector's context.
        emit(datasource.playUrl(videoId, from, index).first())
    }

    override fun addDm(
        token: String,
        userId: Int,
        videoId: Int,
        index: Int,
        content: String,
        color: String,
        vTime: String,
    ) = flow {
        // Repository names map onto data-source names: `index` becomes `episodeIndex`, `color`
        // becomes `danColor` and `vTime` becomes `danTime`; named arguments keep this mapping
        // independent of parameter order.
        emit(
            datasource.addDanmaku(
                videoId = videoId,
                token = token,
                userId = userId,
                episodeIndex = index,
                content = content,
                danColor = color,
                danTime = vTime,
            )
        )
    }.flowOn(ioDispatcher)

    override fun getDanmaku(videoId: Int, index: Int, page: Int, limit: Int) = flow {
        emit(
            datasource.getDanmaku(
                videoId = videoId,
                episodeIndex = index,
                page = page,
                limit = limit,
            )
        )
    }.flowOn(ioDispatcher)

    override fun reportDm(token: String, userId: Int, danmakuId: Int) = flow {
        emit(
            datasource.reportDanmaku(
                token = token,
                danmakuId = danmakuId,
                userId = userId
            )
        )
    }.flowOn(ioDispatcher)

    /**
     * Token and user id may be null and are passed through as null, so the call can be made
     * without a signed-in user.
     */
    override fun videoInfo(videoId: Int, token: String?, userId: Int?) = flow {
        emit(
            datasource.videoInfo(
                token = token,
                userId = userId,
                videoId = videoId,
            )
        )
    }.flowOn(ioDispatcher)

    override fun searchHot() = flow {
        emit(datasource.searchHot())
    }.flowOn(ioDispatcher)

    /**
     * The `catch` sits before `flowOn`, so it handles exceptions from the request on the IO
     * dispatcher; a failed search ends as an empty flow, and the collector cannot tell it from no
     * result.
     */
    override fun search(text: String, page: Int, limit: Int, typeId: Int) = flow {
        emit(
            datasource.search(
                text = text,
                page = page,
                limit = limit,
                type = typeId,
            )
        )
    }.catch {
        // 忽略错误，直接结束流
    }.flowOn(ioDispatcher)

    override fun searchSuggest(text: String) = flow {
        emit(datasource.searchSuggest(text))
    }.flowOn(ioDispatcher)

    override fun searchTypes() = flow {
        emit(datasource.searchTypes())
    }.flowOn(ioDispatcher)

    override fun addComment(
        token: String,
        userId: Int,
        videoId: Int,
        parentCommentId: Int,
        content: String,
    ) = flow {
        emit(
            datasource.addComment(
                token = token,
                userId = userId,
                videoId = videoId,
                parentCommentId = parentCommentId,
                content = content,
            )
        )
    }.flowOn(ioDispatcher)

    override fun getComment(
        videoId: Int,
        parentCommentId: Int,
        page: Int,
        limit: Int,
        sort: SortType,
        order: Boolean
    ) = flow {
        // The boolean `order` is forwarded as `desc`; for example, `true` asks the source for
        // descending order under the chosen `sort`.
        emit(
            datasource.getComment(
                videoId = videoId,
                parentCommentId = parentCommentId,
                page = page,
                limit = limit,
                sort = sort,
                desc = order
            )
        )
    }.catch {
        // 忽略错误，直接结束流
    }.flowOn(ioDispatcher)

    override fun reportComment(token: String, userId: Int, commentId: Int) = flow {
        emit(
            datasource.reportComment(
                token = token,
                userId = userId,
                commentId = commentId,
            )
        )
    }.flowOn(ioDispatcher)


    override fun adminDeleteComment(
        token: String,
        userId: Int,
        commentId: Int,
        delAll: Boolean,
    ) = flow {
        // Unlike its neighbours, this call uses positional arguments, so it relies on the data
        // source declaring token, user id, comment id and delete-all flag in exactly this order.
        emit(datasource.adminDeleteComment(token, userId, commentId, delAll))
    }.flowOn(ioDispatcher)

    override fun adminPinComment(
        token: String,
        userId: Int,
        commentId: Int,
        pin: Boolean,
    ) = flow {
        emit(
            datasource.adminPinComment(
                token = token,
                userId = userId,
                commentId = commentId,
                pin = pin,
            )
        )
    }.flowOn(ioDispatcher)

    /**
     * Like `search`, it ends silently on error: the collector sees completion with no emission
     * instead of an exception.
     */
    override fun videoQuery(query: VideoQuery) = flow {
        emit(datasource.videoQuery(query))
    }.catch {
        // 忽略错误，直接结束流
    }.flowOn(ioDispatcher)

    override fun videoWeekdayList(day: Int) = flow {
        // The weekday number is passed to the data source's `anime` parameter.
        emit(datasource.videoWeekdayList(anime = day))
    }.flowOn(ioDispatcher)
}

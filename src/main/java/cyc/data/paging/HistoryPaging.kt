/*
 * Builds a Paging 3 flow of the user's watch history, where each page comes from the server and is
 * also written to the local Room table. createFlow wraps a Pager whose factory makes a new
 * HistoryPagingSource on every invalidation, and each source keeps the same total-count callback.
 * load asks UserApi for one 1-based page, reports the server total, checks the business code,
 * caches the rows, and maps each DTO to a VideoDetail whose only filled-in parts are identity,
 * cover and a PlayHistory. Page keys are page numbers, and anything thrown along the way becomes
 * LoadResult.Error.
 */
package cyc.data.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import cyc.core.network.NetworkError
import cyc.data.DataStores
import cyc.data.AppDatabase
import cyc.data.api.UserApi
import app.data.api.dto.HistoryItemDto
import app.data.domain.CollectionStatus
import app.data.domain.PlayHistory
import app.data.domain.ProductionInfo
import app.data.domain.VideoDetail
import app.data.domain.VideoId
import app.data.domain.VideoMetadata
import app.data.domain.VideoStatistics
import app.data.domain.WatchProgress
import app.entity.WatchHistoryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

/**
 * 历史记录分页工厂
 */
object HistoryPaging {

    /**
     * 分页配置
     */
    private val pagingConfig = PagingConfig(
        pageSize = 20,                   // 20 条/页
        prefetchDistance = 10,     // 距离底部 10 条时预加载下一页
        enablePlaceholders = false,
        initialLoadSize = 20
    )

    /**
     * 创建历史记录分页 Flow
     *
     * @param config 分页配置（默认用上面的）
     * @param onTotalCountChanged 历史总条数回调
     */
    fun createFlow(
        config: PagingConfig = pagingConfig,
        onTotalCountChanged: (Long) -> Unit = {}
    ): Flow<PagingData<VideoDetail>> = Pager(
        config = config,
        pagingSourceFactory = { createPagingSource(onTotalCountChanged) }
    ).flow

    /**
     * 创建 PagingSource（内部使用）
     */
    private fun createPagingSource(
        onTotalCountChanged: (Long) -> Unit
    ): HistoryPagingSource = HistoryPagingSource(onTotalCountChanged)

    /**
     * 内部 PagingSource 实现
     *
     * 它负责：
     * 1. 从 API 分页加载数据
     * 2. 告诉 Paging3 还有没有下一页
     */
    private class HistoryPagingSource(
        private val onTotalCountChanged: (Long) -> Unit
    ) : PagingSource<Int, VideoDetail>() {

        // 不支持 key 随机跳转
        override val jumpingSupported: Boolean = false
        // key 可复用
        override val keyReuseSupported: Boolean = true

        /**
         * 刷新时的 key 计算
         *
         * 逻辑：找到最接近当前可见位置的页面，然后推算刷新后的第一页
         *
         * 举例：滚到了第 3 页（每页 20 条），anchorPosition=50
         *       → closestPage = position 40~59 那一页
         *       → prevKey=2, nextKey=4
         *       → 就从第 3 页开始加载（2+1=3）
         */
        override fun getRefreshKey(state: PagingState<Int, VideoDetail>): Int? =
            state.anchorPosition?.let { anchorPosition ->
                val closestPage = state.closestPageToPosition(anchorPosition)
                // On the first page prevKey is null, so the nextKey branch gives 2 - 1 = 1. If
                // both keys are null, as with a single last page, it returns null and load falls
                // back to page 1.
                closestPage?.prevKey?.plus(1)
                    ?: closestPage?.nextKey?.minus(1)
            }

        /**
         * 把从网络拿到的 HistoryItemDto 缓存到 Room 本地数据库。
         *
         * 没有已登录用户（userId 为空或 <= 0）时不缓存。
         *
         * HistoryItemDto 中的时间均按毫秒（ms）处理：
         *   - watchTime = MILLISECONDS
         *   - totalTime = MILLISECONDS
         * Instant.fromEpochMilliseconds 直接接毫秒，不需要任何转换。
         */
        private suspend fun cacheHistory(
            vos: List<HistoryItemDto>
        ) {
            // An empty page returns before reading the user store, so nothing is written and the
            // delete/upsert call never runs with an empty list.
            if (vos.isEmpty()) return
            // first() suspends until the user store emits once. With no user id, only the cache
            // step is skipped; load still returns the page.
            val userId = DataStores.userStore.userId.first() ?: return
            // A non-positive id is treated the same as no signed-in user.
            if (userId <= 0) return

            // episodeCount is clamped to 0..Int.MAX_VALUE before toInt() so it cannot wrap. A
            // negative value becomes 0, and 3_000_000_000 becomes 2147483647.
            val entities = vos.map { vo ->
                WatchHistoryEntity(
                    userId = userId,
                    videoId = VideoId(vo.videoId),
                    videoTitle = vo.videoTitle,
                    videoThumbnail = vo.coverUrl,
                    episodeIndex = vo.videoSectionIndex,
                    episodeTitle = vo.videoSectionName,
                    episodeCount = vo.episodeCount.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(),
                    sourceCode = vo.playerCode,
                    progress = WatchProgress(
                        position = vo.watchTime.milliseconds,
                        duration = vo.totalTime.milliseconds
                    ),
                    lastPlayedAt = Instant.fromEpochMilliseconds(vo.lastPlayTime),
                    isSyncedToServer = true
                )
            }

            // Upserts the fetched rows (deleteAll runs the upsert; see WatchHistoryDao).
            AppDatabase.getInstance().watchHistoryDao().deleteAll(entities)
        }

        /**
         * 真正加载数据的函数（Paging3 核心）
         *
         * params.key：当前页码（第一次加载是 null，我们默认用第 1 页）
         * params.loadSize：这次要加载多少条
         */
        override suspend fun load(
            params: LoadParams<Int>
        ): LoadResult<Int, VideoDetail> {
            // The try covers the API call, the total callback, the business-code check, the Room
            // write and the mapping, so a failure in any of them surfaces as LoadResult.Error
            // instead of propagating.
            return try {
                // 当前页码，第一次加载默认是第 1 页
                val page = params.key ?: 1

                // 调用 API 拿数据
                val result = UserApi.getHistoryList(
                    page = page,
                    pageSize = params.loadSize
                )

                // C: 网络失败
                if (result.isFailure) {
                    // Because isFailure is true, exceptionOrNull is non-null here, and the
                    // transport error is handed to Paging unchanged.
                    return LoadResult.Error(result.exceptionOrNull()!!)
                }

                // getOrThrow cannot throw at this point, since the failure case has already
                // returned. The total is reported before the code check, so the callback fires
                // even for a response that is then rejected.
                val body = result.getOrThrow()
                // 告诉托管层总条数
                onTotalCountChanged(body.total.toLong())

                // C: 业务层判断（code=0 或 2xx 认为成功）
                if (body.code != 0 && body.code !in 200..299) {
                    // Only code 0 or 200..299 passes. For example, code 401 throws ApiError with
                    // the server message, and the catch at the bottom turns it into
                    // LoadResult.Error.
                    throw NetworkError.ApiError(body.code, body.msg)
                }

                // These rows feed both the cache and the UI list. An empty list skips caching and
                // yields an empty page.
                val vos = body.data

                // 成功拿到数据后，缓存到 Room 本地数据库
                // （缓存失败会作为加载错误返回）
                cacheHistory(vos)

                // B: 把后端 HistoryItemDto 转成 UI 显示的 VideoDetail
                // 注意：VideoId 内联类在转换时必须显式包装
                val items = vos.map { vo ->
                    VideoDetail(
                        id = VideoId(vo.videoId),
                        name = vo.videoTitle,
                        coverUrl = vo.coverUrl,
                        description = null,
                        remarks = "",
                        episodeCount = vo.episodeCount,
                        categories = emptyList(),
                        tags = emptyList(),
                        production = ProductionInfo(),
                        metadata = VideoMetadata(),
                        rating = null,
                        playSources = emptyList(),
                        statistics = VideoStatistics(),
                        collectionStatus = CollectionStatus.None,
                        updatedAt = Duration.ZERO,
                        playHistory = PlayHistory(
                            watchedDuration = vo.watchTime.toDuration(DurationUnit.MILLISECONDS),
                            totalDuration = vo.totalTime.toDuration(DurationUnit.MILLISECONDS),
                            episodeIndex = vo.videoSectionIndex,
                            playSourceCode = vo.playerCode,
                            lastPlayedAt = Instant.fromEpochMilliseconds(vo.lastPlayTime)
                        )
                    )
                }

                // 判断前后有没有更多数据
                // 第一页 → 没有"上一页"
                // 已加载条数 < 总条数 → 还有"下一页"
                LoadResult.Page(
                    data = items,
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (page * params.loadSize < body.total) page + 1 else null,
                    itemsBefore = if (page == 1) 0 else LoadResult.Page.COUNT_UNDEFINED,
                    itemsAfter = if (page * params.loadSize < body.total) {
                        // Example: with loadSize 20 and total 45, page 2 gives 40 < 45, so nextKey
                        // is 3 and the remaining count is unknown. Page 3 gives 60 < 45 false, so
                        // nextKey is null.
                        LoadResult.Page.COUNT_UNDEFINED
                    } else {
                        // When the condition is false, as on that last page, no more items follow,
                        // so itemsAfter is 0, which matches the null nextKey.
                        0
                    }
                )
            } catch (e: Exception) {
                // This also catches the ApiError thrown above and any exception from the Room
                // write, so Paging shows them as a load error that the UI can retry.
                LoadResult.Error(e)
            }
        }
    }
}

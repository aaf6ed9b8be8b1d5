/*
 * Drives an on-screen danmaku layer that follows a video Player and fetches comment pages from
 * DanmakuApi as playback moves forward. loadDanmaku keys all loaded data on a (video, episode)
 * cache key, clears old items and launches the page-1 load. Later pages come from
 * checkAndLoadMore, which runs on buffered-position updates, and from preloadDanmaku; both ask
 * DanmakuCache which page covers a time range, and loadingPages stops duplicate requests. Each
 * fetched batch is recorded in the cache, converted to library items and pushed into both
 * dataSource and the library player. attachVideoPlayer mirrors play, pause, seek and speed through
 * a listener, bindView starts a collector that turns stored video settings into DanmakuConfig, and
 * release cancels all of it.
 */
package cyc.core.danmaku

import android.graphics.RectF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.kuaishou.akdanmaku.DanmakuConfig
import com.kuaishou.akdanmaku.data.DanmakuItem
import com.kuaishou.akdanmaku.data.DanmakuItemData
import com.kuaishou.akdanmaku.data.DataSource
import com.kuaishou.akdanmaku.ecs.component.filter.TypeFilter
import com.kuaishou.akdanmaku.render.SimpleRenderer
import com.kuaishou.akdanmaku.render.TypedDanmakuRenderer
import com.kuaishou.akdanmaku.ui.DanmakuPlayer
import com.kuaishou.akdanmaku.ui.DanmakuView
import cyc.core.player.Player
import cyc.core.ui.retained.rememberRetained
import cyc.data.DataStores
import cyc.data.api.DanmakuApi
import app.data.domain.AggregatedDanmaku
import app.data.domain.Danmaku
import app.data.domain.DanDanPlayEpisode
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.foundation.event.showToastWarning
import app.data.domain.DanmakuDisplayArea
import app.data.domain.DanmakuMode
import app.data.domain.VideoId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import app.core.AppLogger
import app.core.DebugFlags
import app.state.LoadState2

/**
 * Holds mutable load context (videoId, videoName, episode, cacheKey) that loadDanmaku sets and
 * every later page request reads. One scope on Dispatchers.Default with a SupervisorJob runs the
 * loads and the settings collector, so one failing child does not cancel the others.
 */
class AndroidDanmakuPlayer : DanmakuLoader, AppLogger {
    /**
     * Must be set by attachVideoPlayer before sendDanmaku runs, because sendDanmaku reads its
     * current position; reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoPlayer: Player
    /**
     * Kept so that a later attachVideoPlayer call can remove this listener from the player it was
     * added to.
     */
    private var videoPlayerListener: Player.PlayerListener? = null
    /**
     * The settings collector started by startConfigListener; it is cancelled by releaseView and
     * release, and replaced on each bindView.
     */
    private var configJob: Job? = null

    /**
     * 加载状态
     */
    override val loadState = MutableStateFlow<LoadState2<AggregatedDanmaku>>(LoadState2.Idle)

    /**
     * 被按住的弹幕
     */
    override val heldState = mutableStateOf<Danmaku?>(null)

    /**
     * Set only when loadDanmaku sees a new cache key; loadInitialData, loadPageWithRetry and
     * reloadDanmaku return without doing anything while it is null.
     */
    private var videoName: String? = null // 缓存视频名称，用于重加载
    /**
     * Sent with page requests and sent danmaku, and passed to saveDanDanPlayEpisode as the current
     * episode.
     */
    private var episode: Int = 0 // 缓存集数，用于重加载
    /**
     * Null until the first loadDanmaku; preloading, paging and batch processing all stop early
     * while it is null.
     */
    private var cacheKey: DanmakuCache.CacheKey? = null
    /**
     * Holds only the page-1 load. It is cancelled at the start of every loadDanmaku and in
     * release, while later page loads run as separate jobs in scope.
     */
    private var loadJob: Job? = null
    /**
     * Cancelled in release; coroutines launched on a cancelled scope are cancelled at once, so the
     * instance cannot load again after release.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val cache = DanmakuCache()

    /**
     * 弹幕渲染器
     */
    private val renderer = TypedDanmakuRenderer(SimpleRenderer())

    /**
     * 弹幕数据源
     */
    private val dataSource = DataSource()

    /**
     * 弹幕播放器实例
     */
    private val danmakuPlayer = DanmakuPlayer(renderer, dataSource)

    /**
     * 缓存DanmakuConfig实例
     */
    val config = DanmakuConfig()

    /**
     * 当前视频ID，用于加载弹幕
     */
    private var videoId: VideoId = VideoId.INVALID

    /**
     * 正在加载的页面集合，防止重复请求
     */
    private val loadingPages: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /**
     * 上次检查位置，用于优化检查频率
     */
    private var lastCheckPosition: Duration = Duration.ZERO

    /**
     * 首次加载弹幕
     */
    private suspend fun loadInitialData() {
        // Without a name from loadDanmaku nothing is requested and loadState keeps its current
        // value.
        val vn = videoName ?: return
        loadState.value = LoadState2.Loading
        // Page 1 is marked busy so that checkAndLoadMore, which skips while any page is loading,
        // does not start a second request during the first load.
        loadingPages.add(1)
        try {
            // Up to three attempts, with waits of 1 s and then 2 s between them; see
            // retryWithBackoff.
            retryWithBackoff {
                DanmakuApi.loadDanmaku(
                        videoId = videoId,
                        episode = episode,
                        videoName = vn,
                        page = 1,
                )
            }.onSuccess { result ->
                processDanmakuBatch(result, 1)
                // Set after the batch is processed, so observers see Success only once the items
                // are already in the data source.
                loadState.value = LoadState2.Success(result)
            }.onFailure { error ->
                error("Failed to load initial danmaku", error)
                // The two-argument error call resolves to the logger method, because the standard
                // library error function takes a single message and throws.
                loadState.value = LoadState2.Error("弹幕加载失败", error)
            }
        } finally {
            // Removed in finally so that a cancellation or an exception does not leave page 1
            // marked busy, which would keep checkAndLoadMore from ever loading more.
            loadingPages.remove(1)
        }
    }

    /**
     * 加载带重试的弹幕页
     */
    private suspend fun loadPageWithRetry(page: Int) {
        val vn = videoName ?: return
        // add returns false when the page is already in flight, so concurrent triggers for the
        // same page produce only one request.
        if (!loadingPages.add(page)) return
        try {
            retryWithBackoff {
                DanmakuApi.loadDanmaku(
                        videoId = videoId,
                        episode = episode,
                        videoName = vn,
                        page = page,
                )
            }.onSuccess { result ->
                processDanmakuBatch(result, page)
            }.onFailure { error ->
                warn("Failed to load page $page", error)
            }
        } finally {
            // Freed on success, failure or cancellation alike, so a failed page can be requested
            // again by a later trigger.
            loadingPages.remove(page)
        }
    }

    /**
     * 暂停播放
     */
    fun pausePlayback() {
        danmakuPlayer.pause()
    }

    /**
     * 开始播放
     */
    fun startPlayback() {
        // The shared config instance is passed on every start.
        danmakuPlayer.start(config)
    }

    /**
     * 预加载指定时间点的弹幕
     * @param position 开始位置
     */
    private fun preloadDanmaku(position: Duration) {
        // Without a cache key from loadDanmaku there is nothing to preload.
        val key = cacheKey ?: return
        val preloadWindow = 2.minutes

        // 检查该位置前后是否已有缓存数据
        val nextPageNeeded = !cache.isRangeCached(key, position - 1.minutes, preloadWindow)
        if (nextPageNeeded) {
            scope.launch {
                // findPage picks the page that holds position itself; when it returns null nothing
                // is loaded.
                cache.findPage(key, position)?.let { page ->
                    loadPageWithRetry(page)
                }
            }
        }
    }

    /**
     * Raw server items and their paging data are recorded in the cache first, so hasMorePages and
     * findPage reflect this page even when no merged items follow.
     */
    private suspend fun processDanmakuBatch(data: AggregatedDanmaku, page: Int) {
        val key = cacheKey ?: return
        cache.addDanmaku(
                key,
                data.serverItems,
                page,
                data.serverPageSize,
                data.serverHasMore,
                data.serverTotalCount,
        )

        // Only merged items reach the screen; an empty merge stops here, after the cache update.
        if (data.mergedItems.isEmpty()) return

        // 批量转换并添加弹幕项
        val items = withContext(Dispatchers.Default) {
            // Conversion runs on Dispatchers.Default whatever dispatcher the caller is on.
            data.mergedItems.map { it.toDanmakuItem() }
        }

        // Items are kept in dataSource as well as in the player, because holdDanmaku searches
        // dataSource by id to find the item to hold.
        dataSource.danmakuItems.addAll(items)

        // 更新播放器数据源
        danmakuPlayer.updateItems(items)

        if (DebugFlags.enabled) {
            debug(
                "Processed danmaku page $page: " +
                        "serverLoaded=${data.serverItems.size}/${data.serverTotalCount}, " +
                        "dandanPlay=${data.dandanPlayItems.size}"
            )
        }
    }

    /**
     * 释放播放器资源
     */
    fun release() {
        // Loads and the settings collector are cancelled before the library player is released and
        // the stored items are cleared.
        loadJob?.cancel()
        configJob?.cancel()
        scope.cancel()
        danmakuPlayer.release()
        dataSource.danmakuItems.clear()
        cache.clear2()

        // Reset so that observers of loadState and heldState see nothing loaded and nothing held.
        loadState.value = LoadState2.Idle
        heldState.value = null
    }

    /**
     * 带重试的弹幕加载，每次重试的等待时间翻倍
     */
    private suspend fun <T> retryWithBackoff(
            maxAttempts: Int = 3,
            initialDelay: Duration = 1.seconds,
            block: suspend () -> Result<T>,
    ): Result<T> {
        // With the defaults: attempt 0 fails, wait 1 s; attempt 1 fails, wait 2 s; attempt 2
        // fails, no wait, and the last failure is returned. That is at most three calls and 3 s of
        // waiting.
        var currentDelay = initialDelay
        var lastError: Throwable? = null
        repeat(maxAttempts) { attempt ->
            val result = block()
            // repeat is inline, so this return leaves retryWithBackoff itself on the first
            // success.
            if (result.isSuccess) return result
            lastError = result.exceptionOrNull()

            // No delay follows the final attempt.
            if (attempt < maxAttempts - 1) {
                if (DebugFlags.enabled) {
                    debug("Retry attempt ${attempt + 1} after ${currentDelay}")
                }
                delay(currentDelay)
                currentDelay *= 2
            }
        }
        // The fallback exception is used only when maxAttempts is zero or less, because a failed
        // Result always carries its exception.
        return Result.failure(lastError ?: Exception("All retry attempts failed"))
    }

    /**
     * 跳转到指定位置
     * @param position 目标位置
     */
    fun seekTo(position: Duration) {
        // The library takes whole milliseconds, so fractions of a millisecond are dropped.
        danmakuPlayer.seekTo(position.inWholeMilliseconds)
    }

    /**
     * 设置播放速度
     * @param speed 播放速度
     */
    fun setPlaybackSpeed(speed: Float) {
        danmakuPlayer.updatePlaySpeed(speed)
    }

    /**
     * Each call replaces any running collector, so only one applies the settings at a time.
     */
    private fun startConfigListener() {
        configJob?.cancel()
        configJob = scope.launch {
            // The array form of combine delivers the eight values untyped and in source order, so
            // each is cast by index; reordering the flows means reordering the indexes. Nothing is
            // applied until every flow has emitted, and any later change reapplies all eight.
            combine<Any, Unit>(
                    DataStores.videoSettings.danmakuOpacity,
                    DataStores.videoSettings.danmakuFontScale,
                    DataStores.videoSettings.danmakuDisplayArea,
                    DataStores.videoSettings.danmakuEnabled,
                    DataStores.videoSettings.blockBottomDanmaku,
                    DataStores.videoSettings.blockTopDanmaku,
                    DataStores.videoSettings.blockScrollDanmaku,
                    DataStores.videoSettings.blockColorDanmaku,
            ) { values ->
                applyDanmakuConfig(
                        opacity = values[0] as Float,
                        textScale = values[1] as Float,
                        displayArea = values[2] as DanmakuDisplayArea,
                        enabled = values[3] as Boolean,
                        blockBottom = values[4] as Boolean,
                        blockTop = values[5] as Boolean,
                        blockScroll = values[6] as Boolean,
                        blockColor = values[7] as Boolean
                )
            }.collect {}
        }
    }


    /**
     * Attaches the video player to this danmaku player.
     * This syncs the danmaku playback with the video playback.
     * @param videoPlayer The player handling the video playback.
     */
    fun attachVideoPlayer(videoPlayer: Player) {
        // Captured before reassignment so that the old listener can be removed from that player
        // below.
        val previousPlayer = if (this::videoPlayer.isInitialized) this.videoPlayer else null
        this.videoPlayer = videoPlayer

        if (DebugFlags.enabled) {
            debug(
                    "Syncing danmaku player to video player state: " +
                            "isPaused=${videoPlayer.isPaused.value}, " +
                            "isBuffering=${videoPlayer.isBuffering.value}, " +
                            "isInitialBufferingComplete=${videoPlayer.isInitialBufferingComplete.value}, " +
                            "currentPosition=${videoPlayer.currentPosition.value}, " +
                            "playbackSpeed=${videoPlayer.playbackSpeed.floatValue}"
            )
        }

        // First sync with the video state: danmaku run only when the first buffering is complete,
        // the video is not buffering and it is not paused; in every other case they are paused.
        if (
                videoPlayer.isInitialBufferingComplete.value
                && !videoPlayer.isBuffering.value
                && !videoPlayer.isPaused.value
        ) {
            startPlayback()
        } else {
            pausePlayback()
        }

        // Speed is pushed only when it differs from the library player's current speed.
        if (videoPlayer.playbackSpeed.floatValue != danmakuPlayer.playSpeed) {
            setPlaybackSpeed(videoPlayer.playbackSpeed.floatValue)
        }

        // An infinite position means the video has no position yet, so no seek is made.
        if (!Player.DEFAULTS.isInfinite(videoPlayer.currentPosition.value)) {
            seekTo(videoPlayer.currentPosition.value)
        }

        // Any listener from an earlier attach is removed from the player it was added to before
        // the new one is added, so events aren't handled twice.
        videoPlayerListener?.let { previousPlayer?.removeListener(it) }
        videoPlayerListener = object : Player.PlayerListener {
            override fun onTotalDurationChanged(d: Duration) {
                super.onTotalDurationChanged(d)
                // The total duration is passed as the position that preloadDanmaku checks around.
                preloadDanmaku(d)
            }

            override fun onPausedChanged(p: Boolean) {
                super.onPausedChanged(p)
                // On unpause, danmaku start only if the player reports that it is not paused at
                // that moment.
                if (p) pausePlayback() else {
                    if (!videoPlayer.isPaused.value) startPlayback()
                }
            }

            override fun onSpeedChanged(s: Float) {
                super.onSpeedChanged(s)
                setPlaybackSpeed(s)
            }

            override fun onBufferingChanged(b: Boolean) {
                super.onBufferingChanged(b)
                if (b && !videoPlayer.isBuffering.value && videoPlayer.isInitialBufferingComplete.value) {
                    startPlayback()
                } else {
                    pausePlayback()
                }
            }

            override fun onSeekCompleted(t: Duration) {
                super.onSeekCompleted(t)
                // Danmaku jump to the target of the finished seek.
                seekTo(t)
            }

            override fun onPlaybackEnded() {
                super.onPlaybackEnded()
            }

            override fun onBufferedPositionChanged(p: Duration) {
                super.onBufferedPositionChanged(p)
                // Buffered progress drives paging; infinite values are ignored.
                if (!Player.DEFAULTS.isInfinite(p)) checkAndLoadMore(p)
            }
        }
        // The not-null assertion holds because the field was assigned just above.
        videoPlayer.addListener(videoPlayerListener!!)
    }

    private fun Danmaku.toDanmakuItem(): DanmakuItem {
        // 创建 DanmakuItem
        return DanmakuItem(toDanmakuItemData(), danmakuPlayer)
    }

    private fun Danmaku.toDanmakuItemData(): DanmakuItemData {
        val danmakuText = content
        val argb = color.toArgb()
        // Mode numbers must match the reverse mapping in toDanamku and the numbers given to
        // TypeFilter in applyDanmakuConfig: TopFixed becomes 5, BottomFixed 4, and every other
        // mode 1.
        val danmakuMode = when (mode) {
            DanmakuMode.TopFixed -> 5
            DanmakuMode.BottomFixed -> 4
            else -> 1
        }

        // 创建 DanmakuItemData
        return DanmakuItemData(
                danmakuId = id.toLong(),
                position = displayTimeMillis,
                content = danmakuText,
                mode = danmakuMode,
                textSize = textSize,
                textColor = argb,
                0,
                if (isOwn) 8 else 1,
                userId = userId.toLong()
        )
    }

    /**
     * Rebuilds a Danmaku from a library item for tap handling. The item holds no creation time, so
     * createTime is zero; a null userId becomes 0; the Long ids are narrowed back to Int, and
     * bounds come from the item's on-screen rect.
     */
    private fun toDanamku(item: DanmakuItem): Danmaku {
        if (DebugFlags.enabled) {
            debug(
                    "Converting AkDanmakuItem to Danmaku: " +
                            "rect=(${item.rect.left}, ${item.rect.top}, ${item.rect.right}, ${item.rect.bottom}), " +
                            "content='${item.data.content}'"
            )
        }

        return Danmaku(
                id = item.data.danmakuId.toInt(),
                userId = item.data.userId?.toInt() ?: 0,
                content = item.data.content,
                color = Color(item.data.textColor),
                mode = when (item.data.mode) {
                    5 -> DanmakuMode.TopFixed
                    4 -> DanmakuMode.BottomFixed
                    else -> DanmakuMode.Rolling
                },
                displayTime = item.data.position.milliseconds,
                createTime = Duration.ZERO,
                textSize = item.data.textSize,
                bounds = Rect(item.rect.left, item.rect.top, item.rect.right, item.rect.bottom)
        )
    }

    /**
     * Writes the settings into the shared config, runs only the update passes that the changed
     * values need, and then hands the config to the player.
     */
    private fun applyDanmakuConfig(
            opacity: Float,
            textScale: Float,
            displayArea: DanmakuDisplayArea,
            enabled: Boolean,
            blockBottom: Boolean,
            blockTop: Boolean,
            blockScroll: Boolean,
            blockColor: Boolean,
    ) {
        // 记录旧值以检测变化
        val oldTextScale = config.textSizeScale
        // Old values are read before any write, so the change checks below compare against the
        // values that were in effect.
        val oldDisplayPart = config.screenPart
        val oldVisibility = config.visibility

        config.alpha = opacity
        config.textSizeScale = textScale
        config.screenPart = displayArea.screenRatio
        config.visibility = enabled

        // 按屏蔽设置构建过滤器
        config.dataFilter = buildList {
            // A single TypeFilter collects every blocked mode, using the same numbers as
            // toDanmakuItemData: 4 bottom, 5 top, 1 scrolling. When no mode is blocked, no type
            // filter is added.
            if (blockBottom || blockTop || blockScroll) {
                val filter = TypeFilter()
                if (blockBottom) {
                    filter.addFilterItem(4)
                }
                if (blockTop) {
                    filter.addFilterItem(5)
                }
                if (blockScroll) {
                    filter.addFilterItem(1)
                }
                add(filter)
            }
            // Color blocking is a separate filter, added independently of the mode filters.
            if (blockColor) {
                add(TextColorFilter2())
            }
        }

        // 文字大小变化时，重新测量、布局并刷新缓存
        if (oldTextScale != textScale) {
            if (DebugFlags.enabled) {
                debug(
                        "Font scale changed from $oldTextScale to $textScale, triggering measure/layout update"
                )
            }
            // A text scale change affects measuring, layout and cached drawings, so all four
            // passes run.
            config.updateMeasure()
            config.updateLayout()
            config.updateCache()
            config.updateRetainer()
        }

        // 显示区域变化时的处理
        if (oldDisplayPart != displayArea.screenRatio) {
            if (DebugFlags.enabled) {
                debug(
                        "Display area changed from $oldDisplayPart to ${displayArea.screenRatio}, triggering layout update"
                )
            }
            // 重新布局以适应新的显示区域
            config.updateLayout()
            // A new screen ratio changes where danmaku may appear, so layout, retainer and
            // visibility are refreshed.
            config.updateRetainer()
            config.updateVisibility()
        }

        // 可见性变化时的处理
        if (oldVisibility != enabled) {
            // When the display area and visibility change together, updateVisibility runs once for
            // each.
            config.updateVisibility()
        }

        // 更新过滤器
        config.updateFilter()

        // 应用配置到播放器
        danmakuPlayer.updateConfig(config)

        if (DebugFlags.enabled) {
            debug(
                    "Danmaku config updated: " +
                            "opacity=$opacity, " +
                            "textScale=$textScale (changed=${oldTextScale != textScale}), " +
                            "displayArea=$displayArea (ratio=${displayArea.screenRatio}, changed=${oldDisplayPart != displayArea.screenRatio}), " +
                            "enabled=$enabled (changed=${oldVisibility != enabled}), " +
                            "filters=[blockBottom=$blockBottom, blockTop=$blockTop, blockScroll=$blockScroll, blockColor=$blockColor]"
            )
        }
    }

    /**
     * The same flow as loadState.
     */
    override val matchResult get() = loadState

    override suspend fun setDanDanPlayEnabled(videoId: VideoId, enabled: Boolean) {
        // The per-video choice is saved before the reload starts.
        DataStores.danDanPlayStore.saveEnabled(videoId, enabled)
        EventCenter.showToast(if (enabled) "正在载入外部弹幕，请耐心等待" else "已关闭外部弹幕，正在刷新", 2.seconds)
        // reloadDanmaku returns once the new page-1 load has been launched, not when the fetch
        // finishes.
        reloadDanmaku()
        // Only the state right after the reload starts is checked; a later error is not reported here.
        (loadState.value as? LoadState2.Error)?.let { EventCenter.showToastWarning(it.message) }
    }

    override suspend fun selectEpisode(videoId: VideoId, episode: DanDanPlayEpisode) {
        // If saving fails, no toast is shown and danmaku are not reloaded.
        DanmakuApi.saveDanDanPlayEpisode(videoId, this.episode, episode).onSuccess {
            EventCenter.showToast("正在更新弹幕…")
            reloadDanmaku()
        }
    }

    /**
     * 重新加载弹幕
     */
    override suspend fun reloadDanmaku() {
        // Uses the stored video context and forces the reload; nothing happens before the first
        // loadDanmaku.
        val vn = videoName ?: return
        loadDanmaku(videoId, vn, episode, force = true)
    }

    /**
     * 获取指定点的弹幕（用于点击交互）
     * @param position Offset 点击位置
     * @return Danmaku? 返回点击位置处的弹幕，如果没有则返回null
     */
    override fun getDanmakuAtPoint(position: Offset): Danmaku? {
        if (DebugFlags.enabled) {
            debug("getDanmakuAtPoint called with position: x=${position.x}, y=${position.y}")
        }

        // 创建一个小的矩形区域进行命中检测
        val hitRadius = 10f
        // A 20 by 20 square centered on the touch; for example, a tap at (100, 50) gives the rect
        // (90, 40, 110, 60).
        val hitRect = RectF(
                position.x - hitRadius,
                position.y - hitRadius,
                position.x + hitRadius,
                position.y + hitRadius
        )

        // 使用 DanmakuPlayer 提供的 API 获取矩形区域内的弹幕
        val danmakusInRect = danmakuPlayer.getDanmakusInRect(hitRect)

        if (DebugFlags.enabled) {
            debug("Found ${danmakusInRect?.size ?: 0} danmakus in hit rect: left=${hitRect.left}, top=${hitRect.top}, right=${hitRect.right}, bottom=${hitRect.bottom}")
        }

        // 返回第一个弹幕
        return danmakusInRect?.firstOrNull()?.let {
            // When several danmaku overlap the square, the first one in the list the library
            // returns is used.
            toDanamku(it)
        }.also {
            if (it != null && DebugFlags.enabled) {
                debug("Returning danmaku: id=${it.id}, content='${it.content}', bounds=${it.bounds}")
            }
        }
    }

    /**
     * 发送弹幕
     * @param content 弹幕内容
     * @param color 弹幕颜色
     * @return 发送结果
     */
    override suspend fun sendDanmaku(content: String, color: Long): Result<Unit> {
        // Reading this property requires attachVideoPlayer to have run.
        val currentTime = videoPlayer.currentPosition.value
        if (Player.DEFAULTS.isInfinite(currentTime)) {
            warn("Cannot send danmaku: video position is unspecified")
            // The message is the text shown to the user.
            return Result.failure(IllegalStateException("请等待视频加载"))
        }

        // API failures pass through map unchanged; only a successful send adds the item to the
        // display.
        return DanmakuApi.sendDanmaku(
                videoId = videoId,
                episode = episode,
                content = content,
                color = Color(color),
                position = currentTime
        ).map { danmaku ->
            // 添加到播放器中显示
            val danmakuItem = danmakuPlayer.obtainItem(danmaku.toDanmakuItemData())
            // Kept with the loaded items, so a tap on one's own new danmaku holds it for its menu.
            dataSource.danmakuItems.add(danmakuItem)
            // Sent straight to the library player, so it shows at once without waiting for a page
            // load.
            danmakuPlayer.send(danmakuItem)
            Unit
        }
    }

    /**
     * 加载弹幕数据
     * 视频或集数变化时会先清除旧数据；已加载成功且未强制刷新时跳过
     */
    override suspend fun loadDanmaku(
            videoId: VideoId,
            videoName: String,
            episode: Int,
            force: Boolean,
    ) {
        // The running page-1 load is cancelled first, whichever branch follows, including the
        // early return below.
        loadJob?.cancel()
        val newCacheKey = DanmakuCache.CacheKey(videoId, episode)
        // Three cases: a new video or episode drops the old cache entry and items and stores the
        // new context; the same key with force clears the same data and forgets pages in flight;
        // the same key already loaded returns. The same key while Idle, Loading or Error falls
        // through and loads again.
        if (newCacheKey != cacheKey) {
            cacheKey?.let(cache::remove)
            resetDanmaku()
            // Resetting lastCheckPosition restarts the 30-second throttle in checkAndLoadMore.
            lastCheckPosition = Duration.ZERO
            cacheKey = newCacheKey
            this.videoId = videoId
            this.videoName = videoName
            this.episode = episode
        } else if (force) {
            if (DebugFlags.enabled) {
                debug("Force reloading danmaku for video $videoId episode $episode")
            }
            cacheKey?.let(cache::remove)
            resetDanmaku()
            lastCheckPosition = Duration.ZERO
            // Clearing lets pages be requested again at once, even while earlier requests are
            // still finishing.
            loadingPages.clear()
        } else if (loadState.value is LoadState2.Success) {
            if (DebugFlags.enabled) {
                debug("Already loaded danmaku for video $videoId episode $episode, skipping reload")
            }
            return
        }

        // Runs on scope, so the call returns before any data arrives.
        loadJob = scope.launch {
            loadInitialData()
        }
    }

    /**
     * 按住指定弹幕
     */
    override fun holdDanmaku(danmaku: Danmaku?, rect: Rect) {
        if (DebugFlags.enabled) {
            debug("holdDanmaku called: item=${danmaku?.let { "id=${it.id}, content='${it.content}'" }}, bounds=$rect")
        }
        if (isActive) {
            danmakuPlayer.hold(null)
            heldState.value = null
        }
        if (danmaku != null) {
            // Found by id in dataSource, so only items loaded through processDanmakuBatch or sent
            // in this session can be held.
            val akItem = dataSource.danmakuItems.find { it.data.danmakuId == danmaku.id.toLong() }
            if (DebugFlags.enabled) {
                debug("holdDanmaku Found AkDanmakuItem: id=${akItem?.data?.danmakuId}, content='${akItem?.data?.content}'")
            }
            // When no item matches, neither the player nor heldState is set here.
            if (akItem != null) {
                danmakuPlayer.hold(akItem)
                // 使用新的 Danmaku 对象，而不是突变现有的对象
                heldState.value = danmaku.copy(bounds = rect)
            }
        }
    }

    /**
     * 绑定到DanmakuView
     */
    fun bindView(danmakuView: DanmakuView) {
        danmakuPlayer.bindView(danmakuView)
        // Settings collection starts with the view and stops in releaseView.
        startConfigListener()
    }

    /**
     * 解绑DanmakuView
     */
    override fun releaseView() {
        configJob?.cancel()
        // Unbinds the view but keeps loaded items and cache, so a later bindView shows the same
        // data.
        danmakuPlayer.bindView(null)
    }

    /**
     * 检查并加载更多弹幕
     */
    private fun checkAndLoadMore(position: Duration) {
        // For example, buffered at 5:00, the window 5:00 to 6:30 is checked. If it is not cached
        // and 6:30 is more than 30 s past lastCheckPosition, the page holding 6:30 loads and
        // lastCheckPosition becomes 6:30. An update at 5:20 (start 6:50) is then skipped, since
        // 6:50 is not past 7:00.
        val key = cacheKey ?: return

        // Nothing starts while the cache reports no further pages or while any page is in flight.
        if (
                !cache.hasMorePages(key)
                || loadingPages.isNotEmpty() // 正在加载中，跳过
        ) return

        val preloadWindow = 90.seconds
        val startPosition = position + preloadWindow

        // 检查当前位置之后的区间是否已经有缓存
        if (cache.isRangeCached(key, position, preloadWindow)) return

        // 优化：限制检查频率，避免在短时间内重复检查相同区域
        if (startPosition > lastCheckPosition + 30.seconds) {
            val targetPage = cache.findPage(key, startPosition) ?: return

            // lastCheckPosition advances only when a load is actually started.
            if (targetPage !in loadingPages) {
                lastCheckPosition = startPosition
                // 异步加载，不阻塞播放
                scope.launch {
                    loadPageWithRetry(targetPage)
                }
            }
        }
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Stops the library player without clearing loaded items.
        danmakuPlayer.stop()
    }

    /**
     * 重置弹幕数据和状态
     */
    fun resetDanmaku() {
        // Clears both the local list and the player's items and sets Idle; the cache entry is
        // removed by callers such as loadDanmaku.
        dataSource.danmakuItems.clear()
        danmakuPlayer.clear()
        loadState.value = LoadState2.Idle
    }
}

/**
 * The danmaku player of the screen, kept across configuration changes and released with its
 * retained slot, following [player]'s play, pause, seek and speed.
 */
@Composable
fun rememberDanmakuPlayer(player: Player): DanmakuLoader {
    // onRetire releases the instance when its retained slot is dropped; the retained value is cast
    // back to AndroidDanmakuPlayer both here and in the callback.
    val danmakuPlayer = rememberRetained(onRetire = { (it as AndroidDanmakuPlayer).release() }) {
        AndroidDanmakuPlayer()
    } as AndroidDanmakuPlayer
    // Keyed on both values, so attaching runs again for a new player or a new retained instance
    // but not on every recomposition; attachVideoPlayer removes its listener from the previous
    // player.
    remember(danmakuPlayer, player) { danmakuPlayer.attachVideoPlayer(player) }
    return danmakuPlayer
}

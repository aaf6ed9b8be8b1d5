/*
 * Keeps loaded danmaku per video and episode, along with the display-time segments they cover and
 * the page each segment came from. addDanmaku appends the items and records a segment, which is
 * merged with its neighbours so the list stays sorted and disjoint. nextPage and findPage work out
 * page numbers from those segments, and isRangeCached checks whether a window is already covered.
 * All methods share one mutable map, whose entries are created on the first add.
 */
package cyc.core.danmaku

import app.data.domain.Danmaku
import app.data.domain.VideoId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * 弹幕缓存，支持按时间段的增量加载。
 */
class DanmakuCache{
    // 缓存数据结构
    private val cache = mutableMapOf<CacheKey, CacheData>()
    
    data class CacheKey(
        val videoId: VideoId,
        val episodeIndex: Int
    )
    
    data class TimeSegment(
        val start: Duration,
        val end: Duration,
        val page: Int
    )
    
    data class CacheData(
        val danmakuList: MutableList<Danmaku> = mutableListOf(),
        val loadedSegments: MutableList<TimeSegment> = mutableListOf(),
        var totalCount: Long = 0,
        var hasMorePages: Boolean = true
    )

    /**
     * 添加弹幕到缓存
     */
    fun addDanmaku(
        key: CacheKey,
        danmakuList: List<Danmaku>,
        page: Int,
        totalCount: Int,
        hasMore: Boolean,
        newCount: Int
    ) {
        val cacheData = getOrCreateData(key)
        cacheData.danmakuList.addAll(danmakuList)

        // An empty page adds no segment, so nextPage will not move past it.
        if (danmakuList.isNotEmpty()) {
            val start = danmakuList.minOf { it.displayTime }
            val end = danmakuList.maxOf { it.displayTime }
            cacheData.loadedSegments.add(
                TimeSegment(start, end, page)
            )
            mergeSegments(cacheData)
        }

        cacheData.hasMorePages = hasMore
        // The total is taken from newCount on each call, replacing the earlier value rather than
        // adding to it.
        cacheData.totalCount = newCount.toLong()
    }

    /**
     * 移除缓存
     */
    fun remove(key: CacheKey) {
        cache.remove(key)
    }

    /**
     * 清空所有缓存
     */
    fun clear2() {
        cache.clear()
    }
    /**
     * 获取下一页页码
     */
    fun nextPage(key: CacheKey): Int {
        // The result is the highest recorded page plus one: segments from pages 2 and 5 give 6,
        // and an unknown key starts at 1.
        val cacheData = cache[key] ?: return 1
        return (cacheData.loadedSegments.maxOfOrNull { it.page } ?: 0) + 1
    }

    /**
     * 获取或创建缓存数据
     */
    fun getOrCreateData(key: CacheKey): CacheData {
        return cache.getOrPut(key) { CacheData() }
    }

    /**
     * 查找页码
     */
    fun findPage(key: CacheKey, timePosition: Duration): Int? {
        val cacheData = cache[key] ?: return 1

        // Unknown keys get page 1, but a key whose last load reported no more pages gets null.
        if (!cacheData.hasMorePages) return null

        // The guess is one page per 5 ms of position, so 10 s is 10000 ms, which gives page 2001.
        val estimatedPage = ((timePosition.inWholeMilliseconds / 5).toInt() +
                1)
        val cached = cacheData.loadedSegments

        // If the guessed page is already recorded, the method falls back to the next unloaded
        // page. Pages absorbed by merging are no longer listed, so only the surviving maximum can
        // match.
        for (segment in cached) {
            if (segment.page == estimatedPage) {
                return nextPage(key)
            }
        }
        return estimatedPage
    }

    /**
     * 检查是否还有更多页
     */
    fun hasMorePages(key: CacheKey): Boolean {
        // With no entry yet, more pages are reported so that the first load is attempted.
        return cache[key]?.hasMorePages ?: true
    }

    /**
     * 检查时间段是否已缓存
     */
    fun isRangeCached(
        key: CacheKey,
        startTime: Duration,
        duration: Duration
    ): Boolean {
        val cacheData = cache[key] ?: return false
        val endTime = startTime + duration
        val loadedSegments = cacheData.loadedSegments
        if (loadedSegments.isEmpty()) return false
        for (segment in loadedSegments) {
            // Only a single segment covering the whole window counts, so coverage split across
            // separate segments returns false.
            if (segment.start <= startTime && segment.end >= endTime) {
                return true
            }
        }
        return false
    }

    /**
     * 合并重叠的段
     */
    fun mergeSegments(cacheData: CacheData) {
        if (cacheData.loadedSegments.size <= 1) return

        val sorted = cacheData.loadedSegments.sortedWith(SegmentStartComparator())
        val merged = mutableListOf<TimeSegment>()
        var current = sorted.first()

        for (i in 1 until sorted.size) {
            val next = sorted[i]
            // Segments at 0 to 10 s and 10.8 to 20 s merge into 0 to 20 s and keep the larger
            // page, while a segment starting at 21.5 s stays separate.
            if (next.start <= current.end + 1.seconds) { // 允许一秒误差合并
                // 合并
                current = TimeSegment(
                    start = current.start,
                    end = maxOf(current.end, next.end),
                    page = maxOf(current.page, next.page)
                )
            } else {
                merged.add(current)
                current = next
            }
        }
        merged.add(current)

        // The list is replaced in place because CacheData holds the list object.
        cacheData.loadedSegments.clear()
        cacheData.loadedSegments.addAll(merged)
    }

    /**
     * 段起始时间比较器
     */
    private class SegmentStartComparator : Comparator<TimeSegment> {
        override fun compare(a: TimeSegment, b: TimeSegment): Int {
            return compareValues(a.start, b.start)
        }
    }
}

package app.data.domain

import app.data.api.dto.DiscoverQueryItemDto
import app.data.api.dto.DiscoverQueryResultDto

import kotlin.time.Duration.Companion.seconds

/**
 * pageSize must be above zero. For example, total 45 with pageSize 20 gives pageCount 3.
 */
fun DiscoverQueryResultDto.toDiscoverQueryResult(
    page: Int,
    pageSize: Int,
) = DiscoverQueryResult(
    total = total.toInt(),
    page = page,
    // Rounded up so a partial last page still counts
    pageCount = ((total + pageSize - 1) / pageSize).toInt(),
    videos = list.map { it.toVideoDetail() },
)

/**
 * Blank remarks fall back to a fixed description, a score of zero or below gives no rating, and
 * timeAdd is read as seconds.
 */
fun DiscoverQueryItemDto.toVideoDetail() = VideoDetail(
    videoId = VideoIds(videoId),
    name = name,
    coverUrl = pic,
    remarks = null,
    description = remarks.ifBlank { "已完结" },
    updatedAt = -1,
    categories = listOf(),
    tags = listOf(),
    production = VideoProduction(),
    metadata = VideoMetadata(),
    rating = score.takeIf { it > 0 }?.let { RatingInfo(score = it, votes = 0) },
    playSources = listOf(),
    statistics = VideoStatistics(viewsTotal = hits),
    collectionStatus = CollectionStatus.None,
    playHistory = timeAdd.seconds,
    null,
    null,
)

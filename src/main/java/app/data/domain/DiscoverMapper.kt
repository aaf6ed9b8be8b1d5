/*
 * Turns a discover query response into one page of domain results, mapping each list item to a
 * VideoDetail that fills only the fields the item supplies and uses defaults for the rest.
 */
package app.data.domain

import app.data.api.dto.DiscoverQueryItemDto
import app.data.api.dto.DiscoverQueryResultDto

import kotlin.time.Duration.Companion.seconds

/**
 * The caller supplies page and pageSize; for example, a total of 45 with pageSize 20 gives a
 * pageCount of 3.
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
 * A blank remarks value falls back to a fixed label, a score of zero or less leaves rating null,
 * and timeAdd is read as seconds.
 */
fun DiscoverQueryItemDto.toVideoDetail() = VideoDetail(
    id = VideoId(videoId),
    name = name,
    coverUrl = pic,
    description = null,
    remarks = remarks.ifBlank { "已完结" },
    episodeCount = -1,
    categories = listOf(),
    tags = listOf(),
    production = ProductionInfo(),
    metadata = VideoMetadata(),
    rating = score.takeIf { it > 0 }?.let { RatingInfo(it, 0) },
    playSources = listOf(),
    statistics = VideoStatistics(totalHits = hits),
    collectionStatus = CollectionStatus.None,
    updatedAt = timeAdd.seconds,
    playHistory = null,
)

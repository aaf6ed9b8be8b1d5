/*
 * Fetches DanDanPlay comments for an episode, including related ones, and returns only the
 * response's data.
 */
package cyc.data.api

import welrizo.api.dandanplay.v2.getComments
import dandanplay.DanDanPlayApi

suspend fun fetchDanDanPlayComments(episodeId: Long) =
    DanDanPlayApi.DanDanPlaySource
        .getComments(episodeId.toInt(), withRelated = true, convert = 1)
        .data

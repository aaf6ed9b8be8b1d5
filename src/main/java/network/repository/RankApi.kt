package network.repository

import top.calmetra.model.RankData

/** The rank/ data source over the network; [top.calmetra.network.okhttp.OkhttpRankNetwork] implements it. */
interface RankApi {
    suspend fun videoWeekdayList(): List<RankData>
}

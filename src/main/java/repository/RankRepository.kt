package repository

import kotlinx.coroutines.flow.Flow
import top.calmetra.model.RankData

/** The rank lists; [top.calmetra.data.repository.network.NetworkRankRepository] implements it. */
interface RankRepository {
    fun getVideoWeekdayList(): Flow<List<RankData>>
}

package network.repository

import top.calmetra.model.IndexVideoInner
import top.calmetra.model.NavInfoInner
import top.calmetra.model.TopNotice

/** The index/ data source over the network; [top.calmetra.network.okhttp.OkhttpIndexNetwork] implements it. */
interface IndexApi {
    suspend fun topNotice(): List<TopNotice>

    suspend fun indexNav(): List<NavInfoInner>

    suspend fun indexVideo(): List<IndexVideoInner>
}

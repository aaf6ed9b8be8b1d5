/*
 * Turns the CycNetwork index responses into app model lists: notices, navigation categories with
 * their filter options, and sections of videos. Each method makes one request and maps the nested
 * payload (response.data.data) item by item on success. Either error case becomes a
 * RuntimeException, so callers get a plain list or an exception, never an ApiResult.
 */
package top.calmetra.network.okhttp

import network.model.ApiResult
import network.repository.IndexApi
import top.calmetra.model.IndexVideoInner
import top.calmetra.model.NavInfoInner
import top.calmetra.model.TopNotice
import top.calmetra.model.VideoItemData
import top.calmetra.network.net.CycNetwork

class OkhttpIndexNetwork(
    private val cycNetwork: CycNetwork,
) : IndexApi {
    override suspend fun topNotice(): List<TopNotice> {
        val response = cycNetwork.indexApi().topNotice()
        // The when covers the three ApiResult cases. A ServerError keeps its code and message in
        // the exception text, while a ThrowableError keeps only the throwable's string form.
        return when (response) {
            is ApiResult.Success -> response.data.data.map {
                TopNotice(
                    it.id,
                    it.title,
                    it.intro,
                    it.content,
                    it.createTime,
                    it.isTop,
                )
            }

            is ApiResult.ServerError -> throw RuntimeException("请求出错: ${response.code} => ${response.message}")
            is ApiResult.ThrowableError -> throw RuntimeException("请求出错: ${response.throwable}")
        }
    }

    override suspend fun indexNav(): List<top.calmetra.model.NavInfoInner> {
        val response = cycNetwork.indexApi().nav()
        return when (response) {
            is ApiResult.Success -> response.data.data.map {
                // Each of the four filter strings (classes, areas, langs, years) goes through
                // parseGenres. A null or blank string gives an empty option list, and "a,b" gives
                // ["全部", "a", "b"].
                NavInfoInner(
                    it.id,
                    it.name,
                    NavInfoInner.NavExtend(
                        parseGenres(it.extend.classes),
                        parseGenres(it.extend.areas),
                        parseGenres(it.extend.langs),
                        parseGenres(it.extend.years),
                    )
                )
            }

            is ApiResult.ServerError -> throw RuntimeException("请求出错: ${response.code} => ${response.message}")
            is ApiResult.ThrowableError -> throw RuntimeException("请求出错: ${response.throwable}")
        }
    }

    override suspend fun indexVideo(): List<IndexVideoInner> {
        val response = cycNetwork.indexApi().video()
        return when (response) {
            is ApiResult.Success -> response.data.data.map {
                // For each video, an empty remarks becomes "已完结". desc joins the non-empty class,
                // area and year with "/", so "Drama", "", "X" gives "Drama/X". actor is split on
                // commas with empty pieces dropped, so "A,,B" gives [A, B] and an empty string
                // gives an empty list.
                IndexVideoInner(
                    id = it.id,
                    name = it.name,
                    typeId = it.typeId,
                    moreReqType = IndexVideoInner.ReqType.findByValue(
                        it.moreReqType
                    ),
                    videoList = it.vlist.map { v ->
                        VideoItemData(
                            vodId = v.videoId,
                            name = v.name,
                            imageUri = v.pic,
                            remarks = v.remarks.ifEmpty { "已完结" },
                            desc = listOf(v.`class`, v.area, v.year)
                                .filter { x -> x.isNotEmpty() }.joinToString("/"),
                            actor = v.actor.split(",").filter { x -> x.isNotEmpty() }
                        )
                    }
                )
            }

            is ApiResult.ServerError -> throw RuntimeException("请求出错: ${response.code} => ${response.message}")
            is ApiResult.ThrowableError -> throw RuntimeException("请求出错: ${response.throwable}")
        }
    }

    /** Splits a comma-separated filter value and puts the "全部" option first; blank input gives no options. */
    fun parseGenres(s: String?): List<String> {
        return if (s.isNullOrBlank()) emptyList() else listOf("全部") + s.split(",")
    }
}

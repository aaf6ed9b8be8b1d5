/*
 * Models a decoded query response: a status code and message, a total count and a list of
 * kotlinx-serializable items.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("top.calmetra.network.model.QueryResult")
data class QueryResult(
    val code:Int,
    val msg: String,
    val total: Long,
    val data: List<QueryItem>
){
    /**
     * Four properties read snake_case keys such as vod_id and time_add through SerialName, while
     * the rest match by property name.
     */
    @Serializable
    @SerialName("top.calmetra.network.model.QueryResult.QueryItem")
    data class QueryItem(
        @SerialName("vod_id")
        val videoId:Int,
        val name:String,
        val pic:String,
        val score:Float,
        @SerialName("type_id")
        val typeId:ULong,
        val en:String,
        @SerialName("time_add")
        val timeAdd:ULong,
        val remarks:String,
        @SerialName("vod_hits")
        val hits:ULong,
    ){
        companion object;
    }
    /**
     * An empty companion lets extension functions be declared on QueryResult.Companion.
     */
    companion object;
}

/*
 * Implements RankApi over Ktorfit: each suspend method passes converterHelper a TypeData for its
 * return type and a lambda that sets GET and builds the URL from ktorfit.baseUrl plus a fixed
 * path, and the helper sends the request and converts the response.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import network.model.ApiPage
import network.model.ApiResult
import network.model.RankItem
import network.model.VideoInfo

class _RankApiImpl(
  _ktorfit: Ktorfit
) : RankApi {
  @JvmField
  val ktorfit: Ktorfit = _ktorfit

  @JvmField
  val converterHelper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

  override suspend fun videoList(id: Int): ApiResult<ApiPage<List<VideoInfo>>> {
    // If the converted result is null, the !! throws a NullPointerException instead of returning a
    // value.
    return converterHelper.suspendRequest(
        TypeData.createTypeData(
          typeInfo = typeInfo<ApiResult<ApiPage<List<VideoInfo>>>>()
        ),
        { videoListRequest(id, this) }
     )!!
  }

  override suspend fun list(): ApiResult<ApiPage<List<RankItem>>> {
    return converterHelper.suspendRequest(
        TypeData.createTypeData(
          typeInfo = typeInfo<ApiResult<ApiPage<List<RankItem>>>>()
        ),
        { listRequest(this) }
     )!!
  }

  private fun listRequest(builder: HttpRequestBuilder) {
    builder.method = HttpMethod.parse(method = "GET")
    builder.url { listUrl(this, it) }
  }

  private fun listUrl(urlBuilder: URLBuilder, builder: URLBuilder) {
    val pathUrl = "rank/list"
    // The path is joined by plain string concatenation, so baseUrl needs a trailing slash: a base
    // ending in api/ yields api/rank/list.
    urlBuilder.takeFrom(ktorfit.baseUrl + pathUrl)
  }

  private fun videoListRequest(id: Int, builder: HttpRequestBuilder) {
    builder.method = HttpMethod.parse(method = "GET")
    // The url block passes its URLBuilder both as the receiver and as the argument.
    builder.url { videoListUrl(id, builder, this, it) }
  }

  private fun videoListUrl(
    id: Int,
    builder: HttpRequestBuilder,
    urlBuilder: URLBuilder,
    builder1: URLBuilder,
  ) {
    val pathUrl = "rank/video_list"
    urlBuilder.takeFrom(ktorfit.baseUrl + pathUrl)
    // This must come after takeFrom, which replaces the URL held by the same builder; an id of 7
    // adds id=7 to the query string.
    builder.parameter(key = "id", value = id.toString())
  }
}

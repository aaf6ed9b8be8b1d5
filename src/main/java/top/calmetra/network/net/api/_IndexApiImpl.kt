/*
 * Implements IndexApi with three GET endpoints under index/ that take no arguments. Each one
 * decodes its reply as ApiResult wrapping ApiPage wrapping a list. A public method records its
 * generic return type as TypeData and passes it to the shared converter helper. The helper runs
 * the request, and its lambda calls the matching configure method on the request builder.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import network.model.ApiPage
import network.model.ApiResult
import network.model.NavItem
import network.model.TopNotice
import network.model.IndexVideo

public class _IndexApiImpl(
    _ktorfit: Ktorfit,
) : IndexApi {
    private val ktorfit: Ktorfit = _ktorfit

    /**
     * Created once per instance from the same Ktorfit, so every endpoint shares its client and
     * converters.
     */
    private val converterHelper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

    private fun configureTopNotice(builder: HttpRequestBuilder): Unit {
      builder.method = HttpMethod.parse("GET")
      builder.url {
        // The base URL and relative path are joined as strings, and any query already in the base
        // URL is carried along.
        takeFrom(ktorfit.baseUrl + "index/top_notice")
      }
    }

    private fun configureVideo(builder: HttpRequestBuilder): Unit {
      builder.method = HttpMethod.parse("GET")
      builder.url {
        takeFrom(ktorfit.baseUrl + "index/video")
      }
    }

    private fun configureNav(builder: HttpRequestBuilder): Unit {
      builder.method = HttpMethod.parse("GET")
      builder.url {
        takeFrom(ktorfit.baseUrl + "index/nav")
      }
    }

    override suspend fun topNotice(): ApiResult<ApiPage<List<TopNotice>>> {
      var kClass = ApiResult::class
      var kType: KType? = null
      try {
          // A failing typeOf is swallowed, so decoding then relies on the raw ApiResult class
          // alone.
          kType = typeOf<ApiResult<ApiPage<List<TopNotice>>>>()
      } catch (e: Throwable) {
          // Suppress potential errors
      }
      val typeInfo = TypeInfo(kClass, kType)
      val data = TypeData.createTypeData(typeInfo = typeInfo)
      return converterHelper.suspendRequest<ApiResult<ApiPage<List<TopNotice>>>>(data) {
        configureTopNotice(this)
      }!!
    }

    override suspend fun video(): ApiResult<ApiPage<List<IndexVideo>>> {
      var kClass = ApiResult::class
      var kType: KType? = null
      try {
          kType = typeOf<ApiResult<ApiPage<List<IndexVideo>>>>()
      } catch (e: Throwable) {
          // Suppress potential errors
      }
      val typeInfo = TypeInfo(kClass, kType)
      val data = TypeData.createTypeData(typeInfo = typeInfo)
      return converterHelper.suspendRequest<ApiResult<ApiPage<List<IndexVideo>>>>(data) {
        configureVideo(this)
      }!!
    }

    /**
     * Same flow as topNotice, only the path and the list element type differ.
     */
    override suspend fun nav(): ApiResult<ApiPage<List<NavItem>>> {
      var kClass = ApiResult::class
      var kType: KType? = null
      try {
          kType = typeOf<ApiResult<ApiPage<List<NavItem>>>>()
      } catch (e: Throwable) {
          // Suppress potential errors
      }
      val typeInfo = TypeInfo(kClass, kType)
      val data = TypeData.createTypeData(typeInfo = typeInfo)
      return converterHelper.suspendRequest<ApiResult<ApiPage<List<NavItem>>>>(data) {
        configureNav(this)
      }!!
    }
}

/*
 * Implements AppApi by turning each call into a GET request against the Ktorfit base URL and
 * decoding the reply through the Ktorfit converter helper. Each public method first builds a
 * TypeData for its full generic return type. It then hands that data to the helper, and the
 * helper's request lambda calls the matching private configure method to set the HTTP method, the
 * path and any query parameters.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import io.ktor.util.reflect.TypeInfo
import kotlin.reflect.KType
import kotlin.reflect.typeOf
import network.model.AdvertData
import network.model.ApiPage
import network.model.ApiResult
import network.model.AppConfig
import network.model.AppVersion

public class _AppApiImpl(
    _ktorfit: Ktorfit,
) : AppApi {
    /**
     * Kept only so the configure methods can read baseUrl on every request.
     */
    private val ktorfit: Ktorfit = _ktorfit

    /**
     * Holds the Ktorfit instance and performs the request and response conversion for all three
     * endpoints.
     */
    private val converterHelper: KtorfitConverterHelper = KtorfitConverterHelper(_ktorfit)

    private fun configureConfig(builder: HttpRequestBuilder): Unit {
      builder.method = HttpMethod.parse("GET")
      builder.url {
        // Plain string concatenation, so baseUrl must end with a slash for "app/config" to become
        // a new path segment.
        takeFrom(ktorfit.baseUrl + "app/config")
      }
    }

    /**
     * With a null platform the request goes out with no query string at all.
     */
    private fun configureLastVersion(platform: String?, builder: HttpRequestBuilder): Unit {
      builder.method = HttpMethod.parse("GET")
      builder.url {
        takeFrom(ktorfit.baseUrl + "app/last_version")
        if (platform != null) {
            // Added after takeFrom has set the address, so the parsed URL cannot replace it.
            builder.parameter("platform", platform)
        }
      }
    }

    private fun configureAppAdvert(position: Int, builder: HttpRequestBuilder): Unit {
      builder.method = HttpMethod.parse("GET")
      builder.url {
        takeFrom(ktorfit.baseUrl + "app/advert")
        // Always sent, as decimal text: position 3 gives position=3.
        builder.parameter("position", position.toString())
      }
    }

    override suspend fun getConfig(): ApiResult<ApiPage<AppConfig>> {
      var kClass = ApiResult::class
      var kType: KType? = null
      try {
          // typeOf keeps the nested type arguments; if it throws, kType stays null and TypeInfo
          // carries only the ApiResult class.
          kType = typeOf<ApiResult<ApiPage<AppConfig>>>()
      } catch (e: Throwable) {
          // Suppress potential errors
      }
      val typeInfo = TypeInfo(kClass, kType)
      val data = TypeData.createTypeData(typeInfo = typeInfo)
      return converterHelper.suspendRequest<ApiResult<ApiPage<AppConfig>>>(data) {
        configureConfig(this)
      }!!
    }

    override suspend fun lastVersion(channel: String?): ApiResult<ApiPage<AppVersion>> {
      var kClass = ApiResult::class
      var kType: KType? = null
      try {
          kType = typeOf<ApiResult<ApiPage<AppVersion>>>()
      } catch (e: Throwable) {
          // Suppress potential errors
      }
      val typeInfo = TypeInfo(kClass, kType)
      val data = TypeData.createTypeData(typeInfo = typeInfo)
      return converterHelper.suspendRequest<ApiResult<ApiPage<AppVersion>>>(data) {
        // The caller's channel value is sent under the query name platform.
        configureLastVersion(channel, this)
      }!!
    }

    override suspend fun appAdvert(position: Int): ApiResult<ApiPage<List<AdvertData>>> {
      var kClass = ApiResult::class
      var kType: KType? = null
      try {
          kType = typeOf<ApiResult<ApiPage<List<AdvertData>>>>()
      } catch (e: Throwable) {
          // Suppress potential errors
      }
      val typeInfo = TypeInfo(kClass, kType)
      val data = TypeData.createTypeData(typeInfo = typeInfo)
      return converterHelper.suspendRequest<ApiResult<ApiPage<List<AdvertData>>>>(data) {
        configureAppAdvert(position, this)
      }!!
    }
}

/*
 * Plugs into Ktorfit so that suspend API methods declared to return ApiResult receive one whatever
 * the outcome. The factory hands out an ApiResultConverter, which turns a failed call into an
 * error result and sorts completed responses by HTTP status, decoding a different body shape for
 * each case.
 */
package top.calmetra.network.net.converter

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.Converter
import de.jensklingenberg.ktorfit.converter.KtorfitResult
import de.jensklingenberg.ktorfit.converter.TypeData
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import network.model.ApiResult
import network.model.MessageResponse

class ResponseConverterFactory : Converter.Factory {

    override fun suspendResponseConverter(
        typeData: TypeData,
        ktorfit: Ktorfit
    ): Converter.SuspendResponseConverter<HttpResponse, *>? {
        // The check compares only the raw class, so ApiResult<User> and ApiResult<List<X>> both
        // match, and any other return type gets null from this factory.
        if (typeData.typeInfo.type != ApiResult::class) return null
        return ApiResultConverter(typeData, ktorfit)
    }

    class ApiResultConverter(
        val typeData: TypeData,
        val ktorfit: Ktorfit
    ) : Converter.SuspendResponseConverter<HttpResponse, Any> {
        override suspend fun convert(result: KtorfitResult): Any {
            return when (result) {
                is KtorfitResult.Success -> convertResponse(result.response)
                is KtorfitResult.Failure -> ApiResult.error(result.throwable)
            }
        }

        // Maps the HTTP status of the response to the matching ApiResult
        suspend fun convertResponse(response: HttpResponse): ApiResult<*> {
            return when (response.status) {
                HttpStatusCode.OK -> {
                    // For ApiResult<T> the first type argument carries T, so a method declared as
                    // ApiResult<Config> decodes a 200 body as Config.
                    val typeInfo = typeData.typeArgs.first().typeInfo
                    val body = response.body<Any>(typeInfo)
                    ApiResult.success(body)
                }
                HttpStatusCode.BadRequest -> {
                    // A 400 body must parse as MessageResponse, and its own code and msg are kept
                    // rather than the HTTP status.
                    val result =
                        response.body<MessageResponse>()
                    ApiResult.serverError(result.code, result.msg)
                }
                HttpStatusCode.Unauthorized -> {
                    // A 401 body is kept as raw text and paired with the fixed code 401.
                    val result = response.body<String>()
                    ApiResult.serverError(HttpStatusCode.Unauthorized.value, result)
                }
                else -> ApiResult.serverError(
                    response.status.value,
                    HttpStatusCode.fromValue(response.status.value).description
                )
            }
        }
    }
}

/*
 * Wraps a set of video HTTP endpoints for the Ktorfit client. Each method builds a GET request to
 * a path under ktorfit.baseUrl and passes it to converterHelper, which sends it and turns the
 * response into the declared ApiResult type. Every method follows the same path. A request lambda
 * sets the method, the URL and the query parameters, plus the X-Cyc-Token and X-Cyc-UID headers
 * for calls tied to a user. suspendRequest then runs that lambda and decodes the reply using
 * TypeData built from the reified return type. The only shared state is the Ktorfit instance and
 * its helper, both fixed at construction, so calls carry nothing from one to the next and need no
 * set order.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.InternalKtorfitApi
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.encodeURLPath
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import network.model.ApiPage
import network.model.ApiResult
import network.model.CommentResult
import network.model.DmResult
import network.model.MessageResponse
import network.model.VideoPlayUrl
import network.model.QueryResult
import network.model.SearchResult
import network.model.VideoType
import network.model.VideoDetailInfo
import network.model.VideoInfo

/**
 * The opt-in is required because KtorfitConverterHelper is marked InternalKtorfitApi. The class
 * has no mutable fields, so one instance can serve every endpoint below.
 */
@OptIn(InternalKtorfitApi::class)
class _VideoApiImpl(
    ktorfit: Ktorfit
): VideoApi {
    /**
     * Each request lambda reads baseUrl from this field when the request is built. The full URL is
     * plain string concatenation of baseUrl and the endpoint path, so baseUrl must end with its
     * own separator. For example, a base ending in "api" would produce "apivideo/get_dm".
     */
    private val ktorfit = ktorfit

    /**
     * Created once from the same Ktorfit instance. Every method hands execution and response
     * conversion to it, so response format handling lives there, not in this class.
     */
    private val converterHelper = KtorfitConverterHelper(ktorfit)

    override suspend fun getDm(
        vid: Int,
        sindex: Int,
        pg: Int,
        limit: Int,
    ): ApiResult<DmResult> {
        // This lambda only describes the request. It runs when suspendRequest builds the request,
        // and the captured arguments are read at that point.
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/get_dm")
                // Int arguments go out as decimal text and always appear. For example, vid 15,
                // sindex 0, pg 1 and limit 100 give the query vid=15&sindex=0&pg=1&limit=100.
                requestBuilder.parameter("vid", vid.toString())
                requestBuilder.parameter("sindex", sindex.toString())
                requestBuilder.parameter("pg", pg.toString())
                requestBuilder.parameter("limit", limit.toString())
            }
        }
        // suspendRequest returns a nullable value. The !! turns a null conversion into a
        // NullPointerException thrown to the caller, so the non-null ApiResult return type always
        // holds.
        val _result: ApiResult<DmResult> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<DmResult>>()),
                    _request)!!
        return _result
    }

    /**
     * Fetches comments for a video. Four Int keys are always sent, sort only when non-null, and
     * order always.
     */
    override suspend fun getComment(
        vid: Int,
        pid: Int,
        page: Int,
        limit: Int,
        sort: String?,
        order: Boolean,
    ): ApiResult<CommentResult> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/get_comment")
                requestBuilder.parameter("vid", vid.toString())
                requestBuilder.parameter("pid", pid.toString())
                requestBuilder.parameter("page", page.toString())
                requestBuilder.parameter("limit", limit.toString())
                // A null sort leaves the key out entirely. An empty string is not null and is
                // still sent as sort=.
                if (sort != null) {
                    requestBuilder.parameter("sort", sort)
                }
                // A Boolean is sent as its Kotlin text, so order = false becomes order=false and
                // true becomes order=true.
                requestBuilder.parameter("order", order.toString())
            }
        }
        val _result: ApiResult<CommentResult> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<CommentResult>>()),
                    _request)!!
        return _result
    }

    /**
     * The backtick-quoted name lets a Kotlin keyword serve as a parameter, while the query key
     * itself is the plain word class.
     */
    override suspend fun queryVideo(
        page: Int,
        limit: Int,
        tid: Int,
        `class`: String?,
        area: String?,
        lang: String?,
        year: String?,
        order: String?,
    ): ApiResult<QueryResult> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/query")
                requestBuilder.parameter("page", page.toString())
                requestBuilder.parameter("limit", limit.toString())
                requestBuilder.parameter("tid", tid.toString())
                // Each of the five optional filters is added only when non-null. A call with area
                // = "a" and the other four null sends page, limit, tid and area, and nothing else.
                if (`class` !=
                    null) {
                    requestBuilder.parameter("class", `class`)
                }
                if (area != null) {
                    requestBuilder.parameter("area", area)
                }
                if (lang != null) {
                    requestBuilder.parameter("lang", lang)
                }
                if (year != null) {
                    requestBuilder.parameter("year", year)
                }
                if (order != null) {
                    requestBuilder.parameter("order", order)
                }
            }
        }
        val _result: ApiResult<QueryResult> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<QueryResult>>()),
                    _request)!!
        return _result
    }

    /**
     * The Kotlin name vodId maps to the snake_case query key vod_id. typeId, vTime, delAll and
     * startTime below follow the same mapping.
     */
    override suspend fun prefer(vodId: Int): ApiResult<ApiPage<List<VideoInfo>>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/prefer")
                requestBuilder.parameter("vod_id", vodId.toString())
            }
        }
        val _result: ApiResult<ApiPage<List<VideoInfo>>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<VideoInfo>>>>()),
                    _request)!!
        return _result
    }

    /**
     * Takes no arguments, so the request is the bare path with no query string. searchHot below
     * has the same shape.
     */
    override suspend fun types(): ApiResult<ApiPage<List<VideoType>>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/types")
            }
        }
        val _result: ApiResult<ApiPage<List<VideoType>>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<VideoType>>>>()),
                    _request)!!
        return _result
    }

    override suspend fun weekdayList(day: Int): ApiResult<ApiPage<List<VideoInfo>>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/weekday_list")
                // day is passed through as given. No range is checked here, so any Int reaches the
                // server.
                requestBuilder.parameter("day", day.toString())
            }
        }
        val _result: ApiResult<ApiPage<List<VideoInfo>>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<VideoInfo>>>>()),
                    _request)!!
        return _result
    }

    /**
     * text is optional, while pg, type_id and limit are always sent.
     */
    override suspend fun search(
        text: String?,
        pg: Int,
        typeId: Int,
        limit: Int,
    ): ApiResult<SearchResult> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/search")
                // A null text drops the key rather than sending an empty value, so the server sees
                // no text filter at all.
                if (text != null) {
                    requestBuilder.parameter("text", text)
                }
                requestBuilder.parameter("pg", pg.toString())
                requestBuilder.parameter("type_id", typeId.toString())
                requestBuilder.parameter("limit", limit.toString())
            }
        }
        val _result: ApiResult<SearchResult> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<SearchResult>>()),
                    _request)!!
        return _result
    }

    /**
     * If text is null, the request carries no query parameters.
     */
    override suspend fun searchSuggest(text: String?): ApiResult<ApiPage<List<String>>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/search_suggest")
                if (text != null) {
                    requestBuilder.parameter("text", text)
                }
            }
        }
        val _result: ApiResult<ApiPage<List<String>>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<String>>>>()),
                    _request)!!
        return _result
    }

    /**
     * Sends a new danmaku. The credentials go in headers and the content in query parameters.
     */
    override suspend fun addDm(
        token: String,
        uid: Int,
        vid: Int,
        sindex: Int,
        content: String?,
        color: String?,
        vTime: String?,
    ): ApiResult<MessageResponse> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                // vid and sindex are always sent. content, color and v_time are each added only
                // when non-null, so a call with all three null carries just vid and sindex.
                takeFrom(ktorfit.baseUrl + "video/add_dm")
                requestBuilder.parameter("vid", vid.toString())
                requestBuilder.parameter("sindex", sindex.toString())
                if (content != null) {
                    requestBuilder.parameter("content", content)
                }
                if (color != null) {
                    requestBuilder.parameter("color", color)
                }
                if (vTime != null) {
                    requestBuilder.parameter("v_time", vTime)
                }
            }
            requestBuilder.headers {
                // Credentials travel as headers, not query keys. token is appended verbatim and
                // uid as decimal text. Both are required here, unlike in info, where each one is
                // optional.
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * Reports one danmaku by id. The only query key is id, and the caller's identity comes from
     * the two headers.
     */
    override suspend fun reportDm(
        token: String,
        uid: Int,
        id: Int,
    ): ApiResult<MessageResponse> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/report_dm")
                requestBuilder.parameter("id", id.toString())
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    override suspend fun playUrl(
        id: Int,
        from: String?,
        index: Int,
    ): ApiResult<ApiPage<List<VideoPlayUrl>>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                // Query keys are added in call order, so id 7 with a null from and index 0 gives
                // id=7&index=0. A non-null from sits between them.
                takeFrom(ktorfit.baseUrl + "video/play_url")
                requestBuilder.parameter("id", id.toString())
                if (from != null) {
                    requestBuilder.parameter("from", from)
                }
                requestBuilder.parameter("index", index.toString())
            }
        }
        val _result: ApiResult<ApiPage<List<VideoPlayUrl>>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<VideoPlayUrl>>>>()),
                    _request)!!
        return _result
    }

    /**
     * Same shape as reportDm with a different path: id in the query and both credential headers
     * required.
     */
    override suspend fun reportComment(
        token: String,
        uid: Int,
        id: Int,
    ): ApiResult<MessageResponse> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/report_comment")
                requestBuilder.parameter("id", id.toString())
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * Sends pin as true or false. Pinning and unpinning use this one call, chosen by the Boolean.
     */
    override suspend fun adminPinComment(
        token: String,
        uid: Int,
        id: Int,
        pin: Boolean,
    ): ApiResult<MessageResponse> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/admin_pin_comment")
                requestBuilder.parameter("id", id.toString())
                requestBuilder.parameter("pin", pin.toString())
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * delAll goes out as del_all=true or del_all=false. Both id and del_all are always present.
     */
    override suspend fun adminDelComment(
        token: String,
        uid: Int,
        id: Int,
        delAll: Boolean,
    ): ApiResult<MessageResponse> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/admin_del_comment")
                requestBuilder.parameter("id", id.toString())
                requestBuilder.parameter("del_all", delAll.toString())
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * Takes no arguments and returns a page of plain strings, the same shape as searchSuggest but
     * with no query.
     */
    override suspend fun searchHot(): ApiResult<ApiPage<List<String>>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/search_hot")
            }
        }
        val _result: ApiResult<ApiPage<List<String>>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<String>>>>()),
                    _request)!!
        return _result
    }

    /**
     * token and uid are nullable here. This is the only method in the class where both credentials
     * are optional.
     */
    override suspend fun info(token: String?, uid: Int?, id: Int): ApiResult<ApiPage<VideoDetailInfo>> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                // id goes in the path, not the query, and passes through encodeURLPath. A decimal
                // Int contains only digits and an optional minus sign, so id 42 gives
                // video/info/42 unchanged.
                takeFrom(ktorfit.baseUrl + "video/info/${id.toString().encodeURLPath()}")
            }
            requestBuilder.headers {
                // Each header is checked on its own. A null token or a null uid drops only that
                // header, so a request can carry neither, one or both.
                if (token != null) {
                    append("X-Cyc-Token", token)
                }
                if (uid != null) {
                    append("X-Cyc-UID", uid.toString())
                }
            }
        }
        val _result: ApiResult<ApiPage<VideoDetailInfo>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<VideoDetailInfo>>>()),
                    _request)!!
        return _result
    }

    /**
     * pid is always sent alongside vid. content is added only when non-null, and both credential
     * headers are required.
     */
    override suspend fun addComment(
        token: String,
        uid: Int,
        vid: Int,
        pid: Int,
        content: String?,
    ): ApiResult<MessageResponse> {
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/add_comment")
                requestBuilder.parameter("vid", vid.toString())
                requestBuilder.parameter("pid", pid.toString())
                if (content != null) {
                    requestBuilder.parameter("content", content)
                }
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * delete video comment
     * @param token: token
     * @param uid: user id
     * @param id: comment id
     * @return [ApiResult]<[MessageResponse]>
     */
    suspend fun delComment(
        token: String,
        uid: Int,
        id: Int,
    ): ApiResult<MessageResponse> {
        // Has no override modifier, so callers can reach it only through a _VideoApiImpl
        // reference, not through VideoApi. The request matches reportDm except for the path.
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/del_comment")
                requestBuilder.parameter("id", id.toString())
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * delete video danmaku
     * @param token: token
     * @param uid: user id
     * @param id: danmaku id
     * @return [ApiResult]<[MessageResponse]>
     */
    suspend fun delDm(
        token: String,
        uid: Int,
        id: Int,
    ): ApiResult<MessageResponse> {
        // Also lacks override. It uses the same id-plus-headers shape as delComment, pointed at
        // the danmaku path.
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/del_dm")
                requestBuilder.parameter("id", id.toString())
            }
            requestBuilder.headers {
                append("X-Cyc-Token", token)
                append("X-Cyc-UID", uid.toString())
            }
        }
        val _result: ApiResult<MessageResponse> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>()), _request)!!
        return _result
    }

    /**
     * get video danmaku count
     * @param vid: video id
     * @param startTime: start time of the danmaku
     * @param sindex: source index of the danmaku
     * @return [ApiResult]<[ApiPage]<[Int]>>
     */
    suspend fun dmCount(
        vid: Int,
        sindex: Int,
        startTime: Float,
    ): ApiResult<ApiPage<Int>> {
        // Also lacks override. The path ends in get_dm_count, and the reply wraps a single Int
        // rather than a list.
        val _request: (HttpRequestBuilder) -> Unit = { requestBuilder ->
            requestBuilder.method = io.ktor.http.HttpMethod.parse(method = "GET")
            requestBuilder.url {
                takeFrom(ktorfit.baseUrl + "video/get_dm_count")
                requestBuilder.parameter("vid", vid.toString())
                requestBuilder.parameter("sindex", sindex.toString())
                // Float.toString sends Kotlin's float text, so 12.5f becomes start_time=12.5 and
                // 3f becomes start_time=3.0, always with a decimal point.
                requestBuilder.parameter("start_time", startTime.toString())
            }
        }
        val _result: ApiResult<ApiPage<Int>> =
            converterHelper.suspendRequest(
                TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<Int>>>()), _request)!!
        return _result
    }
}

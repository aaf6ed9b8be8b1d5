/*
 * Turns each user-account call into one HTTP request against a path under user/ on the Ktorfit
 * base URL, and decodes the reply into an ApiResult of the declared type. Every method follows the
 * same path. It builds a request lambda that sets the method, URL, query or form parameters and
 * headers. It then wraps the full generic return type in TypeData and passes both to the shared
 * KtorfitConverterHelper, which runs the lambda and converts the response. Most calls are GETs
 * carrying X-Cyc-Token and X-Cyc-UID headers. user/avatar_list and user/find_pass send neither
 * header, user/send_email sends each only when given, and two calls are form-encoded POSTs.
 */
package top.calmetra.network.net.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.converter.TypeData
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import network.model.ApiPage
import network.model.ApiResult
import network.model.CollectionResult
import network.model.Avatar
import network.model.HistoryItem
import network.model.HistoryResult
import network.model.UserLogin
import network.model.MessageResponse
import network.model.UserInfo
import top.calmetra.model.EmailSendResult
import top.calmetra.model.PayTrade
import top.calmetra.model.TradeResult

/**
 * Holds no per-call state beyond the two fields set once in the constructor, so each method builds
 * its request entirely from its own arguments.
 */
public class _UserApiImpl : UserApi {
  /**
   * Read inside every request lambda, so baseUrl is taken when the converter builds the request.
   * Paths are appended with no separator, so the base URL must end in "/": a base ending in api/
   * gives api/user/info, while one ending in api gives apiuser/info.
   */
  private val _ktorfit: Ktorfit

  private val _converter: KtorfitConverterHelper

  /**
   * Constructor to build a UserApi Implementation.
   * @param _ktorfit [Ktorfit] instance whose baseUrl prefixes every request
   */
  public constructor(_ktorfit: Ktorfit) {
    this._ktorfit = _ktorfit
    // The converter wraps this same Ktorfit instance, so every request goes through that
    // instance's client and response converters.
    this._converter = KtorfitConverterHelper(_ktorfit)
  }

  /**
   * Sends a GET to user/avatar_list with no parameters and no token or UID headers, and decodes a
   * page of Avatar lists.
   */
  override suspend fun fetchNotices(): ApiResult<ApiPage<List<Avatar>>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ takeFrom("${_ktorfit.baseUrl}user/avatar_list")}
    }
    // typeInfo is reified here, so the nested generic arguments (ApiResult of ApiPage of List of
    // Avatar) reach the converter intact instead of being erased. The same step precedes every
    // request below.
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<List<Avatar>>>>())
    // The !! throws NullPointerException if the converter hands back null, keeping the non-null
    // return type. Every method in this class ends this way.
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Reads user/get_history for a single vodId and returns it as a page of HistoryItem.
   */
  override suspend fun fetchCategory(
    token: String,
    uid: Int,
    vodId: Int,
  ): ApiResult<ApiPage<HistoryItem>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      // The url lambda's own argument is ignored (named _), so it still refers to the request
      // builder. parameter adds vod_id to the query string as text, e.g. vodId 42 gives vod_id=42.
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/get_history")
		it.parameter("vod_id", vodId.toString())
      }
		// token and uid travel as headers, not query parameters, with uid written as its decimal
		// string. The same two headers appear in most methods below.
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<HistoryItem>>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Pages through user/history_list by page and size. Both are sent as given with no range check,
   * so zero or negative values reach the server unchanged.
   */
  override suspend fun fetchFilterList(
    token: String,
    uid: Int,
    page: Int,
    size: Int,
  ): ApiResult<HistoryResult> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/history_list")
		it.parameter("page", page.toString())
		it.parameter("size", size.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<HistoryResult>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * This GET to user/update_info carries profile values in the query string rather than a body.
   * Either field can be null to leave it out of the request.
   */
  override suspend fun fetchComments(
    token: String,
    uid: Int,
    portrait: String?,
    nickName: String?,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/update_info")
		// A null argument omits the parameter entirely, while an empty string still sends
		// user_portrait= with no value. The same null rule applies to every optional parameter in
		// this class.
		if (portrait != null) {it.parameter("user_portrait", portrait)}
		if (nickName != null) {it.parameter("user_nick_name", nickName)}
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Sends playback progress to user/sync_history as GET query parameters. watchTime and totalTime
   * are Longs rendered in decimal, with their units left to caller and server.
   */
  override suspend fun postHistory(
    token: String,
    uid: Int,
    vodId: Int,
    watchTime: Long,
    totalTime: Long,
    sectionName: String?,
    sectionIndex: Int,
    playerCode: String?,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/sync_history")
		it.parameter("vod_id", vodId.toString())
		it.parameter("watch_time", watchTime.toString())
		it.parameter("total_time", totalTime.toString())
		// Only the section name and player code are optional. video_section_index is always sent,
		// so a caller with no section still has to pass some index.
		if (sectionName != null) {it.parameter("video_section_name", sectionName)}
		it.parameter("video_section_index", sectionIndex.toString())
		if (playerCode != null) {it.parameter("player_code", playerCode)}
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Queries user/buy_check, optionally narrowed by trade_no, and returns a page of TradeResult.
   */
  override suspend fun fetchFavorites(
    token: String,
    uid: Int,
    tradeNo: String?,
  ): ApiResult<ApiPage<TradeResult>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/buy_check")
		if (tradeNo != null) {it.parameter("trade_no", tradeNo)}
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<TradeResult>>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Sends old_pass and new_pass to user/change_pass in the query string of a GET. Each is dropped
   * when null.
   */
  override suspend fun addFavorite(
    token: String,
    uid: Int,
    oldPass: String?,
    newPass: String?,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/change_pass")
		if (oldPass != null) {it.parameter("old_pass", oldPass)}
		if (newPass != null) {it.parameter("new_pass", newPass)}
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Calls user/buy with optional type and id and returns a page of PayTrade.
   */
  override suspend fun removeFavorite(
    token: String,
    uid: Int,
    type: String?,
    id: String?,
  ): ApiResult<ApiPage<PayTrade>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/buy")
		if (type != null) {it.parameter("type", type)}
		if (id != null) {it.parameter("id", id)}
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<PayTrade>>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Calls user/find_pass with no token or UID headers. email, code, session and password are each
   * optional and omitted when null.
   */
  override suspend fun register(
	email: String?,
    code: String?,
    session: String?,
    password: String?,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/find_pass")
        if (email != null) 
			{it.parameter("email", email)}
		
		if (code != null) 
			{it.parameter("code", code)}
		
		if (session != null) 
			{it.parameter("session", session)}
		
		if (password != null) 
			{it.parameter("password", password)}
		
		
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Sends email, code and session to user/bind_email along with the caller's token and UID
   * headers; any null value is left out.
   */
  override suspend fun changePassword(
    token: String,
    uid: Int,
    email: String?,
    code: String?,
    session: String?,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/bind_email")
		if (email != null) {it.parameter("email", email)}
		if (code != null) {it.parameter("code", code)}
		if (session != null) {it.parameter("session", session)}
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Calls user/delete_history for one vodId.
   */
  override suspend fun fetchPlayRecords(
    token: String,
    uid: Int,
    vodId: Int,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/delete_history")
		it.parameter("vod_id", vodId.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Lists entries from user/collection_list, filtered by typeId and collectType and paged by page
   * and size. All four are always sent as decimal strings.
   */
  override suspend fun updateProfile(
    token: String,
    uid: Int,
    typeId: Int,
    collectType: Int,
    page: Int,
    size: Int,
  ): ApiResult<CollectionResult> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/collection_list")
		it.parameter("type_id", typeId.toString())
		it.parameter("collect_type", collectType.toString())
		it.parameter("page", page.toString())
		it.parameter("size", size.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<CollectionResult>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Posts account and password as an application/x-www-form-urlencoded body to user/register.
   * Nothing goes in the query string, and no token or UID header is sent.
   */
  override suspend fun login(account: String?, password: String?): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("POST")
      it.url{
        takeFrom("${_ktorfit.baseUrl}user/register")
      }
		it.headers{
		  //FORM REQUEST
		  append("Content-Type", "application/x-www-form-urlencoded")
		}
		
		// Parameters.build collects only the non-null fields, so a null account yields a body with
		// just the password pair. FormDataContent then encodes the pairs as key=value joined by &.
		val formBody = Parameters.build {
		  
				if (account != null) {
					append("account", "${account}")
				}
		    
				if (password != null) {
					append("password", "${password}")
				}
		    
		}
	
	
	
		//FORM REQUEST
				it.setBody(FormDataContent(formBody));
      
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Sends one vodId to user/add_collection.
   */
  override suspend fun fetchMessages(
    token: String,
    uid: Int,
    vodId: Int,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/add_collection")
		it.parameter("vod_id", vodId.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Calls user/clear_history with only the two headers; no item id is sent.
   */
  override suspend fun deleteMessage(token: String, uid: Int): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{
        takeFrom("${_ktorfit.baseUrl}user/clear_history")
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Reads user/info for the user named by the token and UID headers and returns a page of
   * UserInfo.
   */
  override suspend fun fetchUserInfo(token: String, uid: Int): ApiResult<ApiPage<UserInfo>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{
        takeFrom("${_ktorfit.baseUrl}user/info")
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<UserInfo>>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Same form POST as the previous one but to user/login, and it decodes a page of UserLogin
   * instead of a plain MessageResponse.
   */
  override suspend fun resetPassword(
    account: String?,
    password: String?,
  ): ApiResult<ApiPage<UserLogin>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("POST")
      it.url{
        takeFrom("${_ktorfit.baseUrl}user/login")
      }
		it.headers{
		  //FORM REQUEST
		  append("Content-Type", "application/x-www-form-urlencoded")
		}
		
		val formBody = Parameters.build {
		  
				if (account != null) {
					append("account", "${account}")
				}
		    
				if (password != null) {
					append("password", "${password}")
				}
		    
		}
	
	
	
		//FORM REQUEST
				it.setBody(FormDataContent(formBody));
      
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<UserLogin>>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * The only method whose token and uid are both nullable: a null value drops that header, so
   * user/send_email can be called with neither.
   */
  override suspend fun sendEmail(
    token: String?,
    uid: Int?,
    email: String?,
    feature: String?,
    block: HttpRequestBuilder.() -> Unit,
  ): ApiResult<ApiPage<EmailSendResult>> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/send_email")
		if (email != null) {it.parameter("email", email)}
		if (feature != null) {it.parameter("feature", feature)}
      }
		it.headers{
		  if (token != null) {append("X-Cyc-Token", token)}
		  if (uid != null) {append("X-Cyc-UID", uid.toString())}
		}
      // block runs last on the same builder, so it can add headers or parameters and can also
      // overwrite the method or URL set above.
      block(it)
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<ApiPage<EmailSendResult>>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Calls user/cancel_collection for one vodId.
   */
  override suspend fun fetchVerifyCode(
    token: String,
    uid: Int,
    vodId: Int,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/cancel_collection")
		it.parameter("vod_id", vodId.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Calls user/change_collection with vod_id and collect_type, both always sent.
   */
  override suspend fun reportComment(
    token: String,
    uid: Int,
    vodId: Int,
    collectType: Int,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/change_collection")
		it.parameter("vod_id", vodId.toString())
		it.parameter("collect_type", collectType.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }

  /**
   * Not marked override, so it is reachable only through a _UserApiImpl reference, not through
   * UserApi. It calls user/is_collected for one vodId and returns the message response.
   */
  suspend fun isCollected(
    token: String,
    uid: Int,
    vodId: Int,
  ): ApiResult<MessageResponse> {
    val funcRequest = fun(it: HttpRequestBuilder) {
      it.method = HttpMethod.parse("GET")
      it.url{ _ ->
        takeFrom("${_ktorfit.baseUrl}user/is_collected")
		it.parameter("vod_id", vodId.toString())
      }
		it.headers{
			append("X-Cyc-Token", token)
			append("X-Cyc-UID", uid.toString())
      }
    }
    val tf = TypeData.createTypeData(typeInfo = typeInfo<ApiResult<MessageResponse>>())
    return _converter.suspendRequest(tf, funcRequest)!!
  }
}

/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) answering every endpoint that the two network layers call
 * (cyc.data.api over cyc.core.network, and top.calmetra.network's Ktorfit APIs), in the envelopes
 * their DTOs decode:
 *   - success: HTTP 200 with {code:200, msg, data} (DataResponse / ApiPage), {code:200, msg, total,
 *     data:[...]} (PagedResponse and the *Result lists) or {code:200, msg, ...} (MessageResponse);
 *   - an error the code checks: HTTP 400 with {code, msg}; a call that needs login without a valid
 *     X-Cyc-Token/X-Cyc-UID: HTTP 401 with the text "请先登录".
 * Where the two layers read one endpoint through different DTOs, the answer carries the fields of
 * both. It does the work in memory: users with md5'd passwords and tokens, a video catalogue read
 * from stubs/backend/catalogue.json (lists, ranks and search computed from it), favourites, watch
 * history, comments and danmaku (withheld from the lists once three users report one; admins,
 * the user ids the catalogue names, pin and delete), e-mail codes (written to this server's log,
 * the one place to read them), profile edits, notices, adverts, config with VIP plans and trades.
 * The play URLs, images
 * and pages it names are served by itself (a generated tone as WAV, plain PNGs). user/buy_check
 * answers unpaid until a test itself calls markTradePaid(tradeNo); nothing over HTTP can pay.
 * DanDanPlay's stand-in (DanDanPlayStandIn) is served by the same server under "dandanplay/".
 * The ad layer's service (AdServiceStandIn: the SDK config, the ad event reports) is served under "ads/".
 *
 * Start it alone: see main(); in-process: BackendServer().start(port = 0) gives the base URL,
 * stop() ends it.
 */
package stub.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.sin
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Instant
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

class BackendServer(private val dataFile: File = File(System.getProperty("stub.backend.data", "stubs/backend/catalogue.json"))) {

    private val lock = Any()
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val logLines = ArrayList<String>()

    /** The base URL ("http://<loopback>:<port>/") while running, else "". */
    var baseUrl: String = ""
        private set

    // ---- data read from the catalogue file ----
    private val data: JsonObject by lazy { Json.parseToJsonElement(dataFile.readText()).jsonObject }
    private val videos: List<Video> by lazy { data.arr("videos").map { Video(it.jsonObject) } }
    private val danDanPlay: DanDanPlayStandIn by lazy { DanDanPlayStandIn(data["dandanplay"]?.jsonObject) }
    private val adService = AdServiceStandIn()
    private val adminIds: Set<Int> by lazy { data.arr("admin_user_ids").map { it.jsonPrimitive.int }.toSet() }
    private val avatarCount: Int by lazy { data.getValue("avatars").jsonPrimitive.int }

    // ---- state kept in memory ----
    private val users = LinkedHashMap<Int, User>()
    private val tokens = HashMap<String, Int>()
    private val collections = ArrayList<Favourite>()
    private val histories = ArrayList<HistoryRecord>()
    private val comments = LinkedHashMap<Int, Comment>()
    private val danmaku = LinkedHashMap<Int, Danmaku>()
    private val emailCodes = ArrayList<EmailCode>()
    private val trades = LinkedHashMap<String, Trade>()
    private val searchCounts = LinkedHashMap<String, Int>()
    private var nextId = 1 // ids of records; users count on their own
    private var nextUserId = 1
    private val random = SecureRandom()

    /** Starts the server on [port] (0: any free port) and returns its base URL. */
    fun start(port: Int = 0): String {
        check(server == null) { "already started" }
        videos.size // reads the catalogue now, so a bad file fails here
        val loopback = InetAddress.getLoopbackAddress()
        val http = HttpServer.create(InetSocketAddress(loopback, port), 0)
        executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }.also { http.executor = it }
        http.createContext("/") { handle(it) }
        http.start()
        server = http
        baseUrl = "http://${loopback.hostAddress}:${http.address.port}/"
        log("backend stand-in listening on $baseUrl (DanDanPlay stand-in on ${danDanPlayBaseUrl()}, ad service on ${adServiceUrl()})")
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
        baseUrl = ""
    }

    /** The base URL of the DanDanPlay stand-in served by this server. */
    fun danDanPlayBaseUrl(): String = baseUrl + DANDANPLAY_PREFIX

    /** The URL of the ad layer's service served by this server (the setting ads.server.url). */
    fun adServiceUrl(): String = baseUrl + ADS_PREFIX.removeSuffix("/")

    /** The ad events the ad layer has reported (AdServiceStandIn), each with its parameters. */
    fun adEvents(): List<Map<String, String>> = adService.events()

    /** This server's log: e-mail codes and trades are written here (and to standard output). */
    fun log(): List<String> = synchronized(lock) { logLines.toList() }

    /**
     * For tests only (no HTTP endpoint reaches it): marks the trade paid, as a payment provider
     * would, and gives its buyer the VIP group for the plan's days. Returns false for an unknown
     * trade.
     */
    fun markTradePaid(tradeNo: String): Boolean = synchronized(lock) {
        val trade = trades[tradeNo] ?: return false
        if (!trade.paid) {
            trade.paid = true
            val user = users.getValue(trade.userId)
            val vip = data.obj("groups_of_users").obj("vip")
            val now = nowSeconds()
            user.groupId = vip.int("group_id")
            user.groupName = vip.str("group_name")
            user.endTime = maxOf(user.endTime, now) + trade.days * 86_400L
            log("trade $tradeNo marked paid: user ${user.id} is VIP until ${user.endTime}")
        }
        true
    }

    private fun log(line: String) {
        synchronized(lock) { logLines += line }
        println("[backend] $line")
    }

    // =====================================================================================
    // HTTP plumbing

    private class Call(
        val path: String,
        val params: Map<String, String>,
        val body: String,
        val token: String?,
        val uid: Int?,
        val remote: String,
    ) {
        fun str(name: String): String? = params[name]
        fun int(name: String): Int? = params[name]?.trim()?.toIntOrNull()
        fun long(name: String): Long? = params[name]?.trim()?.toLongOrNull()
        fun bool(name: String): Boolean = params[name]?.trim()?.let { it == "true" || it == "1" } ?: false
        fun need(name: String): String = params[name]?.takeIf { it.isNotBlank() } ?: throw Fail("缺少参数 $name")
        fun needInt(name: String): Int = int(name) ?: throw Fail("参数 $name 无效")
        fun page(): Int = (int("pg") ?: int("page") ?: 1).coerceAtLeast(1)
        fun limit(): Int = (int("limit") ?: int("size") ?: 20).coerceIn(1, 100)
        fun json(): JsonObject = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrElse { throw Fail("请求体无效") }
    }

    /** An error answer: HTTP [status] with {code, msg} (401: the message as text). */
    private class Fail(val msg: String, val code: Int = 400, val status: Int = 400) : Exception(msg)

    private class Reply(val status: Int, val type: String, val bytes: ByteArray)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val raw = ex.requestURI.rawPath.removePrefix("/")
            val params = LinkedHashMap<String, String>()
            parseForm(ex.requestURI.rawQuery, params)
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true) {
                parseForm(body, params)
            }
            val call = Call(
                path = URLDecoder.decode(raw, Charsets.UTF_8),
                params = params,
                body = body,
                token = ex.requestHeaders.getFirst("X-Cyc-Token"),
                uid = ex.requestHeaders.getFirst("X-Cyc-UID")?.trim()?.toIntOrNull(),
                remote = ex.remoteAddress.address.hostAddress,
            )
            try {
                synchronized(lock) { route(call) }
            } catch (f: Fail) {
                if (f.status == 401) text(401, f.msg) else json(f.status, obj("code" to f.code, "msg" to f.msg))
            }
        } catch (e: Exception) {
            log("error answering ${ex.requestMethod} ${ex.requestURI}: $e")
            json(500, obj("code" to 500, "msg" to "服务器内部错误"))
        }
        ex.responseHeaders.add("Content-Type", reply.type)
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(reply.status, -1)
        } else {
            ex.sendResponseHeaders(reply.status, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
            ex.responseBody.use { it.write(reply.bytes) }
        }
        ex.close()
    }

    private fun parseForm(text: String?, into: MutableMap<String, String>) {
        if (text.isNullOrEmpty()) return
        for (part in text.split('&')) {
            if (part.isEmpty()) continue
            val eq = part.indexOf('=')
            val key = URLDecoder.decode(if (eq < 0) part else part.substring(0, eq), Charsets.UTF_8)
            val value = if (eq < 0) "" else URLDecoder.decode(part.substring(eq + 1), Charsets.UTF_8)
            into[key] = value
        }
    }

    private fun json(status: Int, body: JsonElement) = Reply(status, "application/json; charset=utf-8", body.toString().toByteArray())
    private fun text(status: Int, body: String, type: String = "text/plain; charset=utf-8") = Reply(status, type, body.toByteArray())

    /** {code:200, msg, data} */
    private fun ok(data: Any?, msg: String = "success") = obj("code" to 200, "msg" to msg, "data" to data)

    /** {code:200, msg, total, data:[...]} */
    private fun paged(total: Int, list: List<Any?>) = obj("code" to 200, "msg" to "success", "total" to total, "data" to list)

    /** {code:200, msg, ...extra} */
    private fun done(msg: String, vararg extra: Pair<String, Any?>) = obj("code" to 200, "msg" to msg, *extra)

    // =====================================================================================
    // Routes

    private fun route(c: Call): Reply {
        val p = c.path
        return when {
            p.isEmpty() -> text(200, "Hello World!") // the probe the client's host lookup makes
            p.startsWith(DANDANPLAY_PREFIX) ->
                danDanPlay.answer(p.removePrefix(DANDANPLAY_PREFIX), c.params)?.let { json(200, it) } ?: text(404, "Not Found")
            p.startsWith(ADS_PREFIX) ->
                adService.answer(p.removePrefix(ADS_PREFIX), c.params)?.let { json(200, it) } ?: text(404, "Not Found")
            p.startsWith("media/") -> media(p.removePrefix("media/"))
            p.startsWith("img/") -> image(p.removePrefix("img/"))
            p.startsWith("parse/") -> json(200, parse(p.removePrefix("parse/")))
            p.startsWith("pay/") -> payPage(p.removePrefix("pay/"))
            p.startsWith("page/") -> text(200, page(p.removePrefix("page/")), "text/html; charset=utf-8")
            p.startsWith("v2/video/info/") -> json(200, ok(videoDetail(c, p.removePrefix("v2/video/info/"), cycNames = true, requireLogin = true)))
            p.startsWith("video/info/") -> json(200, ok(videoDetail(c, p.removePrefix("video/info/"), cycNames = false, requireLogin = false)))
            else -> json(200, api(c) ?: return text(404, "Not Found"))
        }
    }

    private fun api(c: Call): JsonElement? = when (c.path) {
        // app
        "app/config" -> ok(config())
        "app/last_version" -> ok(lastVersion(c.str("platform")?.takeIf { it.isNotBlank() } ?: "android")) // top.calmetra may send none
        "app/advert" -> ok(adverts(c.needInt("position")))
        // index
        "index/top_notice" -> ok(data.arr("notices").map { it.jsonObject }
            .sortedWith(compareByDescending<JsonObject> { it.bool("is_top") }.thenByDescending { it.long("create_time") }))
        "index/video" -> ok(homeGroups())
        "index/nav" -> ok(navigation())
        // lists and search
        "video/types" -> ok(data.arr("types"))
        "video/weekday_list" -> ok(videos.filter { it.weekday == c.needInt("day") }.sortedByDescending { it.time }.map { item(it) })
        "rank/list" -> ok(data.arr("ranks").map { obj("id" to it.jsonObject.int("id"), "name" to it.jsonObject.str("name")) })
        "rank/video_list" -> ok(rankList(c.needInt("id")))
        "video/prefer" -> ok(preferred(video(c.needInt("vod_id"))))
        "video/search_hot" -> ok(hotWords())
        "video/search_suggest" -> ok(suggestions(c.str("text").orEmpty()))
        "video/search", "v2/video/search" -> search(c)
        "video/query" -> query(c).let { (total, list) -> paged(total, list) }
        "v2/video/query" -> query(c).let { (total, list) -> ok(obj("total" to total, "list" to list)) }
        "video/play_url" -> ok(playUrls(video(c.needInt("id")), c.str("from"), c.int("index") ?: -1))
        // account
        "user/register" -> register(c)
        "user/login" -> login(c)
        "user/info" -> ok(userJson(needUser(c)))
        "user/avatar_list" -> ok(avatars().map { obj("img_url" to it) })
        "user/update_info" -> updateInfo(c)
        "user/send_email" -> sendEmail(c)
        "user/bind_email" -> bindEmail(c)
        "user/find_pass" -> findPassword(c)
        "user/change_pass" -> changePassword(c)
        // favourites
        "user/change_collection" -> changeCollection(c)
        "user/add_collection" -> { needUser(c).let { u -> setFavourite(u, video(c.needInt("vod_id")), 0, keep = true) }; done("收藏成功") }
        "user/cancel_collection" -> { needUser(c).let { u -> setFavourite(u, video(c.needInt("vod_id")), -1) }; done("已取消收藏") }
        "user/is_collected" -> isCollected(c)
        "user/collection_list" -> collectionList(c)
        "user/change_collection_batch" -> changeCollectionBatch(c)
        // watch history
        "user/sync_history" -> syncHistory(c)
        "user/history_list" -> historyList(c)
        "user/get_history" -> getHistory(c)
        "user/delete_history" -> { val u = needUser(c); val vid = c.needInt("vod_id"); histories.removeAll { it.userId == u.id && it.vodId == vid }; done("删除成功") }
        "user/clear_history" -> { val u = needUser(c); histories.removeAll { it.userId == u.id }; done("已清空观看记录") }
        "user/del_his_batch" -> deleteHistoryByRecord(c)
        "user/history/delete-batch" -> deleteHistoryByVideo(c)
        // sponsorship
        "user/buy" -> buy(c)
        "user/buy_check" -> buyCheck(c)
        // comments
        "video/get_comment" -> getComments(c)
        "video/add_comment" -> addComment(c)
        "video/report_comment" -> { val u = needUser(c); comment(c.needInt("id")).reports += u.id; done("举报成功") }
        "video/del_comment" -> deleteComment(c)
        "video/admin_del_comment" -> adminDeleteComment(c)
        "video/admin_pin_comment" -> adminPinComment(c)
        // danmaku
        "video/get_dm" -> getDanmaku(c)
        "video/add_dm" -> addDanmaku(c)
        "video/report_dm" -> { val u = needUser(c); danmakuOf(c.needInt("id")).reports += u.id; done("举报成功") }
        "video/del_dm" -> deleteDanmaku(c)
        "video/get_dm_count" -> danmakuCount(c)
        else -> null
    }

    // =====================================================================================
    // Catalogue

    private class Source(val code: String, val name: String, val needParse: Boolean, val episodes: List<String>)

    private class Video(o: JsonObject) {
        val id = o.int("id")
        val typeId = o.int("type_id")
        val name = o.str("name")
        val sub = o.str("sub")
        val en = o.str("en")
        val classes = o.str("class")
        val tag = o.str("tag")
        val actor = o.str("actor")
        val director = o.str("director")
        val writer = o.str("writer")
        val blurb = o.str("blurb")
        val content = o.str("content")
        val remarks = o.str("remarks")
        val area = o.str("area")
        val lang = o.str("lang")
        val year = o.str("year")
        val weekday = o.int("weekday")
        val version = o.str("version")
        val score = o.getValue("score").jsonPrimitive.double
        val scoreNum = o.long("score_num")
        val up = o.long("up")
        val down = o.long("down")
        val timeAdd = o.long("time_add")
        val time = o.long("time")
        private val seedHits = o.long("hits")
        private val seedDay = o.long("hits_day")
        private val seedWeek = o.long("hits_week")
        private val seedMonth = o.long("hits_month")
        val views = ArrayList<Long>() // epoch seconds of each detail view served
        val sources = o.arr("sources").map {
            val s = it.jsonObject
            Source(s.str("code"), s.str("name"), s.bool("need_parse"), s.arr("episodes").map { e -> e.jsonPrimitive.content })
        }
        val episodeCount get() = sources.maxOfOrNull { it.episodes.size } ?: 0
        val classList get() = classes.split(',').filter { it.isNotBlank() }
        val hits get() = seedHits + views.size
        fun hitsWithin(seconds: Long, now: Long): Long =
            views.count { it > now - seconds } + when (seconds) { DAY -> seedDay; WEEK -> seedWeek; else -> seedMonth }
    }

    private fun video(id: Int): Video = videos.firstOrNull { it.id == id } ?: throw Fail("视频不存在", 404)

    private fun cover(v: Video) = "${baseUrl}img/cover/${v.id}.png"

    /** One video in a list: the fields of VideoInfoDto/VideoInfo, SearchInfo, QueryItem and IndexVideo.Video. */
    private fun item(v: Video) = obj(
        "vod_id" to v.id, "type_id" to v.typeId, "name" to v.name, "sub" to v.sub, "en" to v.en, "pic" to cover(v),
        "remarks" to v.remarks, "blurb" to v.blurb, "content" to v.content, "year" to v.year, "area" to v.area,
        "lang" to v.lang, "actor" to v.actor, "class" to v.classes, "categories" to v.classList, "score" to v.score,
        "time_add" to v.timeAdd, "vod_hits" to v.hits, "episodeCount" to v.episodeCount,
    )

    private fun metric(v: Video, by: String): Double {
        val now = nowSeconds()
        return when (by) {
            "hits_day" -> v.hitsWithin(DAY, now).toDouble()
            "hits_week" -> v.hitsWithin(WEEK, now).toDouble()
            "hits_month" -> v.hitsWithin(MONTH, now).toDouble()
            "score" -> v.score
            "time" -> v.time.toDouble()
            else -> v.hits.toDouble()
        }
    }

    private fun homeGroups() = data.arr("groups").map {
        val g = it.jsonObject
        val type = g.int("type_id")
        obj(
            "id" to g.int("id"), "name" to g.str("name"), "type_id" to type, "more_req_type" to g.int("more_req_type"),
            "vlist" to videos.filter { v -> type == 0 || v.typeId == type }
                .sortedByDescending { v -> metric(v, g.str("order")) }.take(g.int("limit")).map { v -> item(v) },
        )
    }

    /** Each type with the filter values its videos have (comma-joined, as NavigationCategoryDto reads them). */
    private fun navigation() = data.arr("types").map {
        val t = it.jsonObject
        val mine = videos.filter { v -> v.typeId == t.int("tid") }
        fun values(f: (Video) -> List<String>) = mine.flatMap(f).filter { s -> s.isNotBlank() }.distinct().joinToString(",")
        obj(
            "type_id" to t.int("tid"), "type_name" to t.str("typename"),
            "type_extend" to obj(
                "class" to values { v -> v.classList },
                "area" to values { v -> listOf(v.area) },
                "lang" to values { v -> listOf(v.lang) },
                "year" to mine.map { v -> v.year }.distinct().sortedDescending().joinToString(","),
            ),
        )
    }

    private fun rankList(id: Int): List<JsonObject> {
        val rank = data.arr("ranks").map { it.jsonObject }.firstOrNull { it.int("id") == id } ?: throw Fail("榜单不存在", 404)
        return videos.sortedByDescending { metric(it, rank.str("by")) }.take(10).map { item(it) }
    }

    private fun preferred(v: Video) =
        videos.filter { it.id != v.id }.sortedWith(compareBy<Video> { if (it.typeId == v.typeId) 0 else 1 }.thenByDescending { it.hits })
            .take(6).map { item(it) }

    private fun matches(v: Video, text: String) =
        listOf(v.name, v.sub, v.en, v.actor).any { it.contains(text, ignoreCase = true) }

    private fun search(c: Call): JsonObject {
        val text = c.need("text").trim()
        val type = c.int("type_id") ?: 0
        val found = videos.filter { (type == 0 || it.typeId == type) && matches(it, text) }.sortedByDescending { it.hits }
        if (c.page() == 1 && found.isNotEmpty()) searchCounts[text] = (searchCounts[text] ?: 0) + 1
        return paged(found.size, found.drop((c.page() - 1) * c.limit()).take(c.limit()).map { item(it) })
    }

    /** The most searched words that found videos, then the names of the most viewed videos. */
    private fun hotWords(): List<String> {
        val searched = searchCounts.entries.sortedByDescending { it.value }.map { it.key }
        return (searched + videos.sortedByDescending { it.hits }.map { it.name }).distinct().take(10)
    }

    private fun suggestions(text: String): List<String> =
        if (text.isBlank()) emptyList() else videos.filter { matches(it, text.trim()) }.sortedByDescending { it.hits }.map { it.name }.take(10)

    private fun query(c: Call): Pair<Int, List<JsonObject>> {
        val tid = c.int("tid") ?: 0
        val tag = c.str("class")?.takeIf { it.isNotBlank() }
        val area = c.str("area")?.takeIf { it.isNotBlank() }
        val lang = c.str("lang")?.takeIf { it.isNotBlank() }
        val year = c.str("year")?.takeIf { it.isNotBlank() }
        val found = videos.filter {
            (tid == 0 || it.typeId == tid) && (tag == null || tag in it.classList) && (area == null || it.area == area) &&
                (lang == null || it.lang == lang) && (year == null || it.year == year)
        }.sortedByDescending { metric(it, c.str("order") ?: "time") }
        return found.size to found.drop((c.page() - 1) * c.limit()).take(c.limit()).map { item(it) }
    }

    private fun videoDetail(c: Call, idText: String, cycNames: Boolean, requireLogin: Boolean): JsonObject {
        val user = if (requireLogin) needUser(c) else userOf(c)
        val v = video(idText.toIntOrNull() ?: throw Fail("视频不存在", 404))
        v.views += nowSeconds()
        val now = nowSeconds()
        val fav = user?.let { u -> collections.firstOrNull { it.userId == u.id && it.vodId == v.id } }
        val history = user?.let { u -> histories.firstOrNull { it.userId == u.id && it.vodId == v.id } }
        // CollectionTypeDto (v2, cyc.data.api) and CollectionType (top.calmetra) spell the states differently.
        val collectionType = when {
            user == null -> if (cycNames) "NotLogin" else "NOT_LOGIN"
            fav == null -> if (cycNames) "Uncollected" else "UNCOLLECTED"
            else -> (if (cycNames) listOf("Doing", "Intend", "Done") else listOf("DOING", "INTEND", "DONE"))[fav.type]
        }
        return obj(
            "vod_id" to v.id, "type_id" to v.typeId, "vod_name" to v.name, "vod_sub" to v.sub, "vod_tag" to v.tag,
            "vod_class" to v.classes, "vod_pic" to cover(v), "vod_actor" to v.actor, "vod_director" to v.director,
            "vod_writer" to v.writer, "vod_blurb" to v.blurb, "vod_content" to v.content, "vod_remarks" to v.remarks,
            "vod_total" to v.episodeCount, "vod_weekday" to v.weekday.toString(), "vod_area" to v.area, "vod_lang" to v.lang,
            "vod_year" to v.year, "vod_version" to v.version, "vod_hits" to v.hits, "vod_hits_day" to v.hitsWithin(DAY, now),
            "vod_hits_week" to v.hitsWithin(WEEK, now), "vod_hits_month" to v.hitsWithin(MONTH, now), "vod_up" to v.up,
            "vod_down" to v.down, "vod_score" to v.score, "vod_score_all" to (v.score * v.scoreNum).toLong(),
            "vod_score_num" to v.scoreNum, "vod_time" to v.time, "vod_time_hits" to (v.views.lastOrNull() ?: v.time),
            "vod_play_from" to v.sources.map { obj("code" to it.code, "name" to it.name, "count" to it.episodes.size) },
            "collection" to listOf("Watching", "Plan", "Completed").getOrElse(fav?.type ?: -1) { "None" },
            "collectionType" to collectionType,
            "history" to history?.let { historyJson(it) },
        )
    }

    /** The episodes of one play source (none named: the first): all for index -1, else the one at [index]. */
    private fun playUrls(v: Video, from: String?, index: Int): List<JsonObject> {
        val source = v.sources.firstOrNull { from.isNullOrBlank() || it.code == from } ?: throw Fail("播放线路不存在", 404)
        val picked = if (index < 0) source.episodes.indices.toList() else listOf(index).filter { it in source.episodes.indices }
        if (picked.isEmpty()) throw Fail("剧集不存在", 404)
        return picked.map { n ->
            val url = if (source.needParse) "${baseUrl}parse/${v.id}/${source.code}/$n" else mediaUrl(v, source, n)
            obj("name" to source.episodes[n], "url" to url, "need_parse" to source.needParse, "needParse" to source.needParse)
        }
    }

    private fun mediaUrl(v: Video, s: Source, n: Int) = "${baseUrl}media/${v.id}/${s.code}/$n.wav"

    /** A parse ticket: {code:200, url} (ParseUrlResult, and MessageResponse's extra "url"). */
    private fun parse(rest: String): JsonObject {
        val (v, s, n) = episodeOf(rest)
        return obj("code" to 200, "url" to mediaUrl(v, s, n))
    }

    private fun episodeOf(rest: String): Triple<Video, Source, Int> {
        val parts = rest.removeSuffix(".wav").split('/')
        if (parts.size != 3) throw Fail("剧集不存在", 404)
        val v = video(parts[0].toIntOrNull() ?: -1)
        val s = v.sources.firstOrNull { it.code == parts[1] } ?: throw Fail("播放线路不存在", 404)
        val n = parts[2].toIntOrNull()?.takeIf { it in s.episodes.indices } ?: throw Fail("剧集不存在", 404)
        return Triple(v, s, n)
    }

    /** The media of an episode: two seconds of a tone (its pitch set by video and episode), 8 kHz 8-bit mono WAV. */
    private fun media(rest: String): Reply {
        val (v, _, n) = runCatching { episodeOf(rest) }.getOrElse { return text(404, "Not Found") }
        val rate = 8000
        val samples = rate * 2
        val out = ByteArrayOutputStream()
        fun le(value: Int, bytes: Int) = repeat(bytes) { out.write((value shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + samples, 4); out.write("WAVE".toByteArray())
        out.write("fmt ".toByteArray()); le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate, 4); le(1, 2); le(8, 2)
        out.write("data".toByteArray()); le(samples, 4)
        val pitch = 220.0 + 55.0 * ((v.id * 7 + n) % 12)
        for (i in 0 until samples) out.write((128 + 60 * sin(2 * PI * pitch * i / rate)).toInt())
        return Reply(200, "audio/wav", out.toByteArray())
    }

    /** Plain PNGs for covers, avatars and adverts, one colour each. */
    private fun image(rest: String): Reply {
        val parts = rest.removeSuffix(".png").split('/')
        val n = parts.getOrNull(1)?.toIntOrNull() ?: return text(404, "Not Found")
        val (w, h) = when (parts[0]) {
            "cover" -> 120 to 160
            "avatar" -> 64 to 64
            "advert" -> 320 to 120
            else -> return text(404, "Not Found")
        }
        val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
        val rgb = java.awt.Color.HSBtoRGB(((n * 37 + parts[0].length * 11) % 100) / 100f, 0.45f, 0.85f)
        for (y in 0 until h) for (x in 0 until w) img.setRGB(x, y, rgb)
        val out = ByteArrayOutputStream()
        ImageIO.write(img, "png", out)
        return Reply(200, "image/png", out.toByteArray())
    }

    private fun page(name: String): String = when (name) {
        "contact" -> "<html><body><h3>联系我们</h3><p>这是本机后端替身的联系页。</p></body></html>"
        "download" -> "<html><body><h3>下载</h3><p>本机后端替身不提供安装包。</p></body></html>"
        else -> throw Fail("页面不存在", 404, 404)
    }

    // =====================================================================================
    // App

    private fun config(): JsonObject {
        val c = data.obj("config")
        val items = c.obj("pay").arr("items").map {
            val i = it.jsonObject
            obj("id" to i.str("id"), "title" to i.str("title"), "price" to i.int("price"), "status" to i.bool("status"))
        }
        val contact = c.obj("contact")
        return obj(
            "module" to c.arr("module"),
            "contact" to obj("nav_name" to contact.str("nav_name"), "title" to contact.str("title"), "url" to baseUrl + contact.str("url")),
            "pay" to obj("items" to items),
        )
    }

    private fun lastVersion(platform: String): JsonObject {
        val v = data.obj("versions")[platform]?.jsonObject ?: throw Fail("没有该平台的版本", 404)
        return JsonObject(v + ("url" to JsonPrimitive(baseUrl + v.str("url"))))
    }

    private fun adverts(position: Int): List<JsonObject> {
        val now = nowSeconds()
        return data.arr("adverts").map { it.jsonObject }
            .filter { it.int("position") == position && it.long("start_time") <= now && now < it.long("end_time") }
            .map {
                obj(
                    "id" to it.int("id"), "name" to it.str("name"), "start_time" to it.long("start_time"),
                    "end_time" to it.long("end_time"), "content" to "${baseUrl}img/advert/${it.int("id")}.png",
                    "req_type" to it.int("req_type"), "req_content" to it.str("req_content"), "time" to it.int("time"),
                    "skip_time" to it.int("skip_time"),
                )
            }
    }

    // =====================================================================================
    // Accounts

    private class User(val id: Int, val account: String, var passwordMd5: String, var nickname: String, var portrait: String) {
        var email = ""
        var groupId = 0
        var groupName = ""
        var endTime = 0L
    }

    private fun userOf(c: Call): User? {
        val id = tokens[c.token ?: return null] ?: return null
        return if (id == c.uid) users[id] else null
    }

    private fun needUser(c: Call): User = userOf(c) ?: throw Fail("请先登录", 401, 401)

    private fun isAdmin(u: User) = u.id in adminIds

    private fun avatars() = (1..avatarCount).map { "${baseUrl}img/avatar/$it.png" }

    private fun userJson(u: User) = obj(
        "user_id" to u.id, "user_name" to u.account, "user_nick_name" to u.nickname, "user_email" to u.email,
        "user_portrait" to u.portrait,
        "user_group" to obj("group_id" to u.groupId, "group_name" to u.groupName, "end_time" to u.endTime),
    )

    /** Form account + password (as typed); the password is kept md5'd. */
    private fun register(c: Call): JsonObject {
        val account = c.need("account").trim()
        val password = c.need("password")
        if (account.length !in 3..20 || !account.all { it.isLetterOrDigit() || it == '_' }) throw Fail("账号需为3-20位字母、数字或下划线")
        if (password.length < 6) throw Fail("密码至少6位")
        if (users.values.any { it.account.equals(account, ignoreCase = true) }) throw Fail("账号已存在")
        val member = data.obj("groups_of_users").obj("member")
        val user = User(nextUserId++, account, md5(password), account, avatars().first())
        user.groupId = member.int("group_id")
        user.groupName = member.str("group_name")
        users[user.id] = user
        return done("注册成功")
    }

    /** Form account + md5(password): the user with a new token. */
    private fun login(c: Call): JsonObject {
        // Only account-and-password sign-in is handled here: a request that carries openid or type
        // is refused with a 400 and its message, not signed in.
        if (c.str("openid") != null || c.str("type") != null) throw Fail("不支持该登录方式")
        val account = c.need("account").trim()
        val password = c.need("password").lowercase()
        val user = users.values.firstOrNull { it.account.equals(account, ignoreCase = true) && it.passwordMd5 == password }
            ?: throw Fail("账号或密码错误")
        val token = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = user.id
        return ok(JsonObject(userJson(user) + ("token" to JsonPrimitive(token))), "登录成功")
    }

    private fun updateInfo(c: Call): JsonObject {
        val u = needUser(c)
        val portrait = c.str("user_portrait")
        val nick = c.str("user_nick_name")?.trim()
        if (portrait == null && nick == null) throw Fail("没有要修改的内容")
        if (portrait != null && portrait !in avatars()) throw Fail("头像无效")
        if (nick != null && nick.length !in 1..20) throw Fail("昵称需为1-20个字符")
        portrait?.let { u.portrait = it }
        nick?.let { u.nickname = it }
        return done("修改成功")
    }

    private class EmailCode(val email: String, val feature: String, val code: String, val session: String, val userId: Int, val expires: Long)

    /** Makes a 6-digit code for the e-mail and feature ("bind" for the signed-in user, "find_pass"), written to the log. */
    private fun sendEmail(c: Call): JsonObject {
        val email = c.need("email").trim().lowercase()
        if (!EMAIL.matches(email)) throw Fail("邮箱格式不正确")
        val feature = c.need("feature")
        val owner = users.values.firstOrNull { it.email == email }
        val userId = when (feature) {
            "bind" -> needUser(c).id.also { if (owner != null && owner.id != it) throw Fail("该邮箱已绑定其他账号") }
            "find_pass" -> owner?.id ?: throw Fail("该邮箱未绑定账号")
            else -> throw Fail("未知的验证码用途")
        }
        val code = "%06d".format(random.nextInt(1_000_000))
        val session = ByteArray(12).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        emailCodes.removeAll { it.email == email && it.feature == feature }
        emailCodes += EmailCode(email, feature, code, session, userId, nowSeconds() + 600)
        log("e-mail code for $email ($feature): $code")
        return ok(obj("session" to session), "验证码已发送")
    }

    /** Takes (single use) the code sent for the e-mail and feature, or fails. */
    private fun takeCode(c: Call, feature: String): EmailCode {
        val email = c.need("email").trim().lowercase()
        val found = emailCodes.firstOrNull {
            it.email == email && it.feature == feature && it.session == c.str("session") && it.expires >= nowSeconds()
        } ?: throw Fail("请先获取验证码")
        if (found.code != c.need("code").trim()) throw Fail("验证码错误")
        emailCodes.remove(found)
        return found
    }

    private fun bindEmail(c: Call): JsonObject {
        val u = needUser(c)
        val code = takeCode(c, "bind")
        if (code.userId != u.id) throw Fail("验证码错误")
        u.email = code.email
        return done("绑定成功")
    }

    private fun findPassword(c: Call): JsonObject {
        val password = c.need("password")
        if (password.length < 6) throw Fail("密码至少6位")
        val user = users.getValue(takeCode(c, "find_pass").userId)
        user.passwordMd5 = md5(password)
        tokens.values.removeAll { it == user.id }
        return done("密码已重置")
    }

    private fun changePassword(c: Call): JsonObject {
        val u = needUser(c)
        if (md5(c.need("old_pass")) != u.passwordMd5) throw Fail("原密码错误")
        val newPass = c.need("new_pass")
        if (newPass.length < 6) throw Fail("密码至少6位")
        u.passwordMd5 = md5(newPass)
        tokens.values.removeAll { it == u.id }
        return done("密码修改成功")
    }

    // =====================================================================================
    // Favourites (type 0 watching, 1 planned, 2 completed; -1 removes)

    private class Favourite(val id: Int, val userId: Int, val vodId: Int, var type: Int, var createTime: Long)

    private fun setFavourite(u: User, v: Video, type: Int, keep: Boolean = false) {
        val existing = collections.firstOrNull { it.userId == u.id && it.vodId == v.id }
        when {
            type !in -1..2 -> throw Fail("收藏类型无效")
            type == -1 -> existing?.let { collections.remove(it) }
            existing == null -> collections += Favourite(nextId++, u.id, v.id, type, nowSeconds())
            !keep -> existing.type = type
        }
    }

    private fun changeCollection(c: Call): JsonObject {
        val u = needUser(c)
        setFavourite(u, video(c.needInt("vod_id")), c.needInt("collect_type"))
        return done("追番状态已更新")
    }

    private fun isCollected(c: Call): JsonObject {
        val u = needUser(c)
        val vid = video(c.needInt("vod_id")).id
        val fav = collections.firstOrNull { it.userId == u.id && it.vodId == vid }
        return done(if (fav != null) "已收藏" else "未收藏", "data" to (fav != null), "collect_type" to (fav?.type ?: -1))
    }

    private fun collectionList(c: Call): JsonObject {
        val u = needUser(c)
        val type = c.int("type_id") ?: 0
        val collectType = c.int("collect_type") ?: -1
        val mine = collections.filter { f ->
            f.userId == u.id && (collectType !in 0..2 || f.type == collectType) && (type == 0 || video(f.vodId).typeId == type)
        }.sortedByDescending { it.createTime }
        return paged(mine.size, mine.drop((c.page() - 1) * c.limit()).take(c.limit()).map { f ->
            val v = video(f.vodId)
            obj(
                "id" to f.id, "user_id" to f.userId, "vod_id" to v.id, "create_time" to f.createTime, "name" to v.name,
                "pic" to cover(v), "area" to v.area, "year" to v.year, "remarks" to v.remarks, "actor" to v.actor,
                "class" to v.classes, "collect_type" to listOf("DOING", "INTEND", "DONE")[f.type],
                "playHistory" to histories.firstOrNull { it.userId == u.id && it.vodId == v.id }?.let { h ->
                    obj(
                        "watchedDuration" to h.watchTime.milliseconds.toIsoString(), "totalDuration" to h.totalTime.milliseconds.toIsoString(),
                        "episodeIndex" to h.sectionIndex, "playSourceCode" to h.playerCode,
                        "lastPlayedAt" to Instant.fromEpochMilliseconds(h.lastPlayTime).toString(),
                    )
                },
            )
        })
    }

    /** Body {selectAll, collectType, list}: with selectAll, every favourite but those listed; else the listed videos. */
    private fun changeCollectionBatch(c: Call): JsonObject {
        val u = needUser(c)
        val body = c.json()
        val selectAll = body["selectAll"]?.jsonPrimitive?.booleanOrNull ?: false
        val type = body["collectType"]?.jsonPrimitive?.intOrNull ?: throw Fail("收藏类型无效")
        val ids = body["list"]?.jsonArray?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty().toSet()
        val targets = if (selectAll) collections.filter { it.userId == u.id && it.vodId !in ids }.map { it.vodId } else ids.toList()
        targets.forEach { setFavourite(u, video(it), type) }
        return done("已更新${targets.size}项")
    }

    // =====================================================================================
    // Watch history (one record per video: the latest episode watched; times in milliseconds)

    private class HistoryRecord(val id: Int, val userId: Int, val vodId: Int) {
        var lastPlayTime = 0L
        var watchTime = 0L
        var totalTime = 0L
        var sectionName = ""
        var sectionIndex = 0
        var playerCode = ""
    }

    private fun historyJson(h: HistoryRecord): JsonObject {
        val v = video(h.vodId)
        return obj(
            "id" to h.id, "vod_id" to h.vodId, "last_play_time" to h.lastPlayTime, "watch_time" to h.watchTime,
            "total_time" to h.totalTime, "video_section_name" to h.sectionName, "video_section_index" to h.sectionIndex,
            "player_code" to h.playerCode, "name" to v.name, "pic" to cover(v), "episodeCount" to v.episodeCount,
        )
    }

    private fun syncHistory(c: Call): JsonObject {
        val u = needUser(c)
        val v = video(c.needInt("vod_id"))
        val watch = c.long("watch_time") ?: throw Fail("参数 watch_time 无效")
        val total = c.long("total_time") ?: throw Fail("参数 total_time 无效")
        if (watch < 0 || total <= 0) throw Fail("观看时长无效")
        val record = histories.firstOrNull { it.userId == u.id && it.vodId == v.id }
            ?: HistoryRecord(nextId++, u.id, v.id).also { histories += it }
        record.lastPlayTime = System.currentTimeMillis()
        record.watchTime = minOf(watch, total)
        record.totalTime = total
        record.sectionName = c.str("video_section_name").orEmpty()
        record.sectionIndex = c.int("video_section_index") ?: 0
        record.playerCode = c.str("player_code").orEmpty()
        return done("同步成功")
    }

    private fun historyList(c: Call): JsonObject {
        val u = needUser(c)
        val mine = histories.filter { it.userId == u.id }.sortedByDescending { it.lastPlayTime }
        return paged(mine.size, mine.drop((c.page() - 1) * c.limit()).take(c.limit()).map { historyJson(it) })
    }

    private fun getHistory(c: Call): JsonObject {
        val u = needUser(c)
        val vid = c.needInt("vod_id")
        val record = histories.firstOrNull { it.userId == u.id && it.vodId == vid } ?: throw Fail("暂无观看记录", 404)
        return ok(historyJson(record))
    }

    /** Body {guid_list:[record ids]}. */
    private fun deleteHistoryByRecord(c: Call): JsonObject {
        val u = needUser(c)
        val ids = c.json()["guid_list"]?.jsonArray?.mapNotNull { it.jsonPrimitive.content.toIntOrNull() }.orEmpty().toSet()
        val removed = histories.count { it.userId == u.id && it.id in ids }
        histories.removeAll { it.userId == u.id && it.id in ids }
        return done("已删除${removed}条记录")
    }

    /** Body {selectAll, list:[video ids]}: with selectAll, every record but those listed; else the listed ones. */
    private fun deleteHistoryByVideo(c: Call): JsonObject {
        val u = needUser(c)
        val body = c.json()
        val selectAll = body["selectAll"]?.jsonPrimitive?.booleanOrNull ?: false
        val ids = body["list"]?.jsonArray?.mapNotNull { it.jsonPrimitive.intOrNull }.orEmpty().toSet()
        val doomed = histories.filter { it.userId == u.id && (it.vodId in ids) != selectAll }
        histories.removeAll(doomed.toSet())
        return done("已删除${doomed.size}条记录")
    }

    // =====================================================================================
    // Sponsorship: trades stay unpaid until a test calls markTradePaid.

    private class Trade(val tradeNo: String, val userId: Int, val planId: String, val payType: String, val price: Int, val days: Int) {
        var paid = false
    }

    private fun buy(c: Call): JsonObject {
        val u = needUser(c)
        val payType = c.need("type")
        if (payType !in setOf("alipay", "wxpay")) throw Fail("不支持的支付方式")
        val plan = data.obj("config").obj("pay").arr("items").map { it.jsonObject }.firstOrNull { it.str("id") == c.need("id") }
            ?: throw Fail("赞助方案不存在", 404)
        if (!plan.bool("status")) throw Fail("该方案暂不可用")
        val tradeNo = "T%d%04d".format(System.currentTimeMillis(), nextId++)
        val trade = Trade(tradeNo, u.id, plan.str("id"), payType, plan.int("price"), plan.int("days"))
        trades[tradeNo] = trade
        log("trade $tradeNo created for user ${u.id}: ${plan.str("id")} by $payType, unpaid")
        return ok(obj("trade_no" to tradeNo, "payurl" to "${baseUrl}pay/$tradeNo", "price" to "%.2f".format(trade.price.toDouble())))
    }

    private fun buyCheck(c: Call): JsonObject {
        val u = needUser(c)
        val trade = trades[c.need("trade_no")]?.takeIf { it.userId == u.id } ?: throw Fail("订单不存在", 404)
        return ok(obj("is_pay" to trade.paid))
    }

    private fun payPage(tradeNo: String): Reply {
        val trade = synchronized(lock) { trades[tradeNo] } ?: return text(404, "Not Found")
        val state = if (trade.paid) "已支付" else "待支付：本机后端替身不收款"
        return text(200, "<html><body><h3>订单 $tradeNo</h3><p>金额 ${trade.price} 元，$state。</p></body></html>", "text/html; charset=utf-8")
    }

    // =====================================================================================
    // Comments (pid 0: a comment on the video; else a reply to that comment)

    private class Comment(val id: Int, val vid: Int, val pid: Int, val userId: Int, val time: Long, val content: String) {
        var top = false
        val reports = HashSet<Int>() // users who reported it; at REPORTS_TO_HIDE it is no longer listed
        val shown get() = reports.size < REPORTS_TO_HIDE
    }

    private fun comment(id: Int) = comments[id] ?: throw Fail("评论不存在", 404)

    private fun replies(c: Comment) = comments.values.filter { it.pid == c.id && it.shown }.sortedBy { it.time }

    private fun commentJson(c: Comment, withReplies: Boolean): JsonObject {
        val u = users[c.userId]
        val replies = replies(c)
        return obj(
            "id" to c.id, "vid" to c.vid, "pid" to c.pid, "user_id" to c.userId, "user_portrait" to u?.portrait.orEmpty(),
            "name" to (u?.nickname ?: ""), "time" to c.time, "content" to c.content, "up" to 0, "reply" to replies.size,
            "child" to if (withReplies) replies.take(3).map { commentJson(it, false) } else emptyList<Any>(), "top" to c.top,
        )
    }

    /**
     * Comments of a video (pinned first; sort=hot: most replied first; then by time, order=true
     * newest first) or the replies to pid.
     */
    private fun getComments(c: Call): JsonObject {
        val vid = c.needInt("vid")
        val pid = c.int("pid") ?: 0
        val newestFirst = c.str("order")?.let { it == "true" || it == "1" } ?: true
        val hot = c.str("sort") == "hot"
        val list = comments.values.filter { it.vid == vid && it.pid == pid && it.shown }
            .sortedWith(compareByDescending<Comment> { pid == 0 && it.top }.thenByDescending { if (hot) replies(it).size else 0 }
                .thenBy { if (newestFirst) -it.id else it.id })
        return paged(list.size, list.drop((c.page() - 1) * c.limit()).take(c.limit()).map { commentJson(it, pid == 0) })
    }

    private fun addComment(c: Call): JsonObject {
        val u = needUser(c)
        val v = video(c.needInt("vid"))
        val content = c.str("content")?.trim().orEmpty()
        if (content.isEmpty()) throw Fail("评论内容不能为空")
        if (content.length > 500) throw Fail("评论内容过长")
        var pid = c.int("pid") ?: 0
        if (pid != 0) {
            val parent = comment(pid)
            if (parent.vid != v.id) throw Fail("评论不存在", 404)
            if (parent.pid != 0) pid = parent.pid // a reply to a reply joins its thread
        }
        val comment = Comment(nextId++, v.id, pid, u.id, nowSeconds(), content)
        comments[comment.id] = comment
        return done("评论成功", "data" to comment.id)
    }

    private fun removeComment(c: Comment) {
        replies(c).forEach { comments.remove(it.id) }
        comments.remove(c.id)
    }

    private fun deleteComment(c: Call): JsonObject {
        val u = needUser(c)
        val comment = comment(c.needInt("id"))
        if (comment.userId != u.id && !isAdmin(u)) throw Fail("只能删除自己的评论", 403)
        removeComment(comment)
        return done("删除成功")
    }

    /** del_all: every comment of that comment's author, else the comment with its replies. */
    private fun adminDeleteComment(c: Call): JsonObject {
        val u = needUser(c)
        if (!isAdmin(u)) throw Fail("没有权限", 403)
        val comment = comment(c.needInt("id"))
        val doomed = if (c.bool("del_all")) comments.values.filter { it.userId == comment.userId } else listOf(comment)
        doomed.toList().forEach { removeComment(it) }
        return done("删除成功")
    }

    private fun adminPinComment(c: Call): JsonObject {
        val u = needUser(c)
        if (!isAdmin(u)) throw Fail("没有权限", 403)
        val comment = comment(c.needInt("id"))
        if (comment.pid != 0) throw Fail("回复不能置顶")
        comment.top = c.bool("pin")
        return done(if (comment.top) "已置顶" else "已取消置顶")
    }

    // =====================================================================================
    // Danmaku, per episode (vid + sindex); v_time in seconds as text

    private class Danmaku(val id: Int, val vid: Int, val sindex: Int, val userId: Int, val ip: String, val content: String, val color: String, val vTime: String, val createTime: Long) {
        val reports = HashSet<Int>() // users who reported it; at REPORTS_TO_HIDE it is no longer listed
        val shown get() = reports.size < REPORTS_TO_HIDE
    }

    private fun danmakuOf(id: Int) = danmaku[id] ?: throw Fail("弹幕不存在", 404)

    private fun getDanmaku(c: Call): JsonObject {
        val vid = c.needInt("vid")
        val sindex = c.needInt("sindex")
        val list = danmaku.values.filter { it.vid == vid && it.sindex == sindex && it.shown }.sortedBy { it.vTime.toDouble() }
        return paged(list.size, list.drop((c.page() - 1) * c.limit()).take(c.limit()).map {
            obj(
                "id" to it.id, "user_id" to it.userId, "user_ip" to it.ip, "content" to it.content, "color" to it.color,
                "v_time" to it.vTime, "create_time" to it.createTime,
            )
        })
    }

    private fun addDanmaku(c: Call): JsonObject {
        val u = needUser(c)
        val v = video(c.needInt("vid"))
        val sindex = c.needInt("sindex")
        if (v.sources.none { sindex in it.episodes.indices }) throw Fail("剧集不存在", 404)
        val content = c.str("content")?.trim().orEmpty()
        if (content.isEmpty()) throw Fail("弹幕内容不能为空")
        if (content.length > 100) throw Fail("弹幕内容过长")
        val color = c.str("color")?.trim()?.takeIf { it.isNotEmpty() } ?: "#FFFFFF"
        if (!COLOR.matches(color)) throw Fail("弹幕颜色无效")
        val vTime = c.str("v_time")?.trim()?.toDoubleOrNull()?.takeIf { it >= 0 } ?: throw Fail("弹幕时间无效")
        val d = Danmaku(nextId++, v.id, sindex, u.id, c.remote, content, color.uppercase(), vTime.toString(), nowSeconds())
        danmaku[d.id] = d
        // cyc.data.api reads the new id from msg, top.calmetra from data.
        return done(d.id.toString(), "data" to d.id)
    }

    private fun deleteDanmaku(c: Call): JsonObject {
        val u = needUser(c)
        val d = danmakuOf(c.needInt("id"))
        if (d.userId != u.id && !isAdmin(u)) throw Fail("只能删除自己的弹幕", 403)
        danmaku.remove(d.id)
        return done("删除成功")
    }

    private fun danmakuCount(c: Call): JsonObject {
        val vid = c.needInt("vid")
        val sindex = c.needInt("sindex")
        val start = c.str("start_time")?.toDoubleOrNull() ?: 0.0
        return ok(danmaku.values.count { it.vid == vid && it.sindex == sindex && it.shown && it.vTime.toDouble() >= start })
    }

    // =====================================================================================

    companion object {
        private const val DANDANPLAY_PREFIX = "dandanplay/"
        private const val ADS_PREFIX = "ads/"
        private const val REPORTS_TO_HIDE = 3
        private const val DAY = 86_400L
        private const val WEEK = 7 * DAY
        private const val MONTH = 30 * DAY
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val COLOR = Regex("^#?[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$")

        /**
         * Starts the stand-in alone and prints its base URL (argument: a port, default any free
         * one; -Dstub.backend.data=<file> names another catalogue).
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer()
            println(server.start(args.firstOrNull()?.toInt() ?: 0))
            Thread.currentThread().join()
        }

        private fun nowSeconds() = System.currentTimeMillis() / 1000

        private fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

        private fun JsonObject.str(key: String) = getValue(key).jsonPrimitive.content
        private fun JsonObject.int(key: String) = getValue(key).jsonPrimitive.int
        private fun JsonObject.long(key: String) = getValue(key).jsonPrimitive.long
        private fun JsonObject.bool(key: String) = getValue(key).jsonPrimitive.booleanOrNull ?: false
        private fun JsonObject.arr(key: String) = getValue(key).jsonArray
        private fun JsonObject.obj(key: String) = getValue(key).jsonObject

        private fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject(pairs.associate { it.first to json(it.second) })

        private fun json(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            is Iterable<*> -> JsonArray(value.map { json(it) })
            else -> JsonPrimitive(value.toString())
        }
    }
}

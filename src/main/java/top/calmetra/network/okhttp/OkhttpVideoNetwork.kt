/*
 * Implements the app's VideoNetwork contract by calling the video API reached through the injected
 * CycNetwork and converting its network models into the app's model types. Every video API call is
 * unwrapped by dataOrThrow, so a server error or transport failure surfaces as a RuntimeException
 * rather than as a returned value. The write operations then report success only when the response
 * code is 200. parseUrl and parseUrlType skip the video API and use the raw HTTP client directly
 * on a caller-supplied URL.
 */
package top.calmetra.network.okhttp

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.prepareHead
import io.ktor.http.contentType
import network.VideoNetwork
import network.model.ApiResult
import network.model.CommentInfo
import network.model.ParseUrlResult
import network.model.VideoInfo
import top.calmetra.model.CommentData
import top.calmetra.model.DanmakuData
import top.calmetra.model.HistoryItemData
import top.calmetra.model.MimeType
import top.calmetra.model.SearchData
import top.calmetra.model.SortType
import top.calmetra.model.VideoCollectionType
import top.calmetra.model.VideoInfoData
import top.calmetra.model.VideoItemData
import top.calmetra.model.VideoQuery
import top.calmetra.model.VideoQueryData
import top.calmetra.model.VideoType
import top.calmetra.model.VideoUrl
import top.calmetra.network.model.CollectionType as NetCollectionType
import top.calmetra.network.net.CycNetwork

/**
 * Keeps no state of its own besides the CycNetwork it is given, which supplies both the video API
 * and the HTTP client.
 */
class OkhttpVideoNetwork(
  private val cycNetwork: CycNetwork,
) : VideoNetwork {
  override suspend fun videoInfo(token: String?, userId: Int?, videoId: Int): VideoInfoData {
    val model = cycNetwork.videoApi().info(token, userId, videoId).dataOrThrow().data

    // Only the three watch states map to an app value; NOT_LOGIN, UNCOLLECTED and anything else
    // caught by the else branch give null.
    val collectionType = when (model.collectionType) {
      NetCollectionType.DONE -> VideoCollectionType.DONE
      NetCollectionType.DOING -> VideoCollectionType.DOING
      NetCollectionType.INTEND -> VideoCollectionType.INTEND
      else -> null
    }

    // Worked out separately from the when above: any state other than NOT_LOGIN and UNCOLLECTED
    // counts as collected, so a value reaching the else branch would set collection to true while
    // collectionType stays null.
    val isCollected = model.collectionType != NetCollectionType.NOT_LOGIN
      && model.collectionType != NetCollectionType.UNCOLLECTED

    return VideoInfoData(
      id = model.id,
      name = model.name,
      subTitle = model.subTitle,
      tags = model.tags,
      year = model.year,
      actor = model.actor,
      director = model.director,
      writer = model.writer,
      pic = model.pic,
      weekday = model.weekday,
      remarks = model.remarks,
      area = model.area,
      `class` = model.`class`,
      playFrom = model.playFrom.map { it.code },
      content = model.content,
      collection = isCollected,
      collectionType = collectionType,
      historyData = model.history?.run {
        // Built only when the response carries history; otherwise historyData is null.
        HistoryItemData(
          watchTime = watchTime,
          videoSectionIndex = videoSectionIndex,
          playerCode = playerCode,
          lastPlayTime = lastPlayTime
        )
      }
    )
  }

  override suspend fun playUrl(videoId: Int, from: String, index: Int): List<VideoUrl> {
    // Each URL is numbered by its position in the response list, so the third entry gets index 2.
    // needParse is passed through unchanged.
    return cycNetwork.videoApi().playUrl(videoId, from, index)
      .dataOrThrow().data.mapIndexed { i, data ->
        VideoUrl(i, data.name, data.url, data.needParse)
      }
  }

  override suspend fun parseUrl(url: String): String {
    // Reads the body as ParseUrlResult directly, with no ApiResult wrapper. Any body code other
    // than 200 throws IllegalArgumentException, so a normal return always carries the resolved
    // url.
    val model = cycNetwork.httpClient.get(url).body<ParseUrlResult>()
    if (model.code != 200) throw IllegalArgumentException("parseUrl error")
    return model.url
  }

  override suspend fun getComment(
    videoId: Int,
    parentCommentId: Int,
    page: Int,
    limit: Int,
    sort: SortType,
    desc: Boolean
  ): CommentData {
    // The sort enum is sent as its value. The total comes straight from the response, while the
    // comment tree is trimmed by mapComments.
    val model = cycNetwork.videoApi().getComment(videoId, parentCommentId, page, limit, sort.value, desc)
      .dataOrThrow()
    return CommentData(model.total, model.data.mapComments())
  }

  override suspend fun addComment(
    token: String,
    userId: Int,
    videoId: Int,
    parentCommentId: Int,
    content: String
  ): Boolean {
    // A server reply with a code other than 200 yields false, but a ServerError or ThrowableError
    // result throws instead. The report, delete, danmaku and pin calls below follow the same
    // pattern.
    return cycNetwork.videoApi().addComment(token, userId, videoId, parentCommentId, content)
      .dataOrThrow().code == 200
  }

  override suspend fun reportDanmaku(token: String, danmakuId: Int, userId: Int): Boolean {
    return cycNetwork.videoApi().reportDm(token, userId, danmakuId).dataOrThrow().code == 200
  }

  override suspend fun reportComment(token: String, userId: Int, commentId: Int): Boolean {
    return cycNetwork.videoApi().reportComment(token, userId, commentId).dataOrThrow().code == 200
  }

  override suspend fun adminDeleteComment(
    token: String,
    userId: Int,
    commentId: Int,
    delAll: Boolean,
  ): Boolean {
    return cycNetwork.videoApi().adminDelComment(token, userId, commentId, delAll)
      .dataOrThrow().code == 200
  }

  /**
   * Level 0 is the top list and level 1 holds its children. Children of level-1 entries are
   * dropped because the recursive call at level 2 returns an empty list. Content is trimmed of
   * surrounding whitespace before it is stored.
   */
  private fun List<CommentInfo>.mapComments(level: Int = 0): List<CommentData.Comment> {
    // 目前第一层为评论，第二层为回复
    if (level >= 2) return emptyList()
    return map {
      val text = it.content.trim()
      val reply = if (it.child.isNotEmpty()) it.child.mapComments(level + 1) else emptyList()
      CommentData.Comment(
        id = it.id,
        pid = it.pid,
        userId = it.userId,
        userPortrait = it.userPortrait,
        nickname = it.name,
        time = it.time,
        content = text,
        up = it.up,
        reply = it.reply,
        child = reply,
        top = it.top
      )
    }
  }

  /**
   * Shared by the prefer and weekday lists. An empty remarks string is replaced by a fixed
   * fallback text; videoQuery and search repeat the same rule inline.
   */
  private fun VideoInfo.toItem() = VideoItemData(
    vodId = videoId,
    name = name,
    imageUri = pic,
    remarks = remarks.ifEmpty { "已完结" }
  )

  override suspend fun getPreferList(videoId: Int): List<VideoItemData> {
    return cycNetwork.videoApi().prefer(videoId).dataOrThrow().data.map { it.toItem() }
  }

  override suspend fun videoQuery(query: VideoQuery): VideoQueryData {
    // with(query) lets the query's fields be passed by name, and order is sent as its value.
    val model = with(query) {
      cycNetwork.videoApi().queryVideo(page, limit, tid, videoClass, area, lang, year, order.value)
    }.dataOrThrow()
    return VideoQueryData(
      model.data.map {
        VideoItemData(
          vodId = it.videoId,
          name = it.name,
          imageUri = it.pic,
          remarks = it.remarks.ifEmpty { "已完结" }
        )
      }, model.total
    )
  }

  override suspend fun videoWeekdayList(anime: Int): List<VideoItemData> {
    return cycNetwork.videoApi().weekdayList(anime).dataOrThrow().data.map { it.toItem() }
  }

  override suspend fun searchTypes(): List<VideoType> {
    return cycNetwork.videoApi().types().dataOrThrow().data.map {
      VideoType(typeId = it.tid, typeName = it.typename)
    }
  }

  override suspend fun searchHot(): List<String> {
    return cycNetwork.videoApi().searchHot().dataOrThrow().data
  }

  override suspend fun searchSuggest(text: String): List<String> {
    return cycNetwork.videoApi().searchSuggest(text).dataOrThrow().data
  }

  override suspend fun search(text: String, page: Int, limit: Int, type: Int): SearchData {
    val dataList = cycNetwork.videoApi().search(text, page, type, limit).dataOrThrow()
    // actor is split on commas and empty pieces are removed, so "A,,B" gives two names and an
    // empty string gives an empty list.
    return SearchData(dataList.total, dataList.data.map {
      // Blank parts are skipped, so "", "TV", "2023" joins to "TV/2023".
      VideoItemData(
        vodId = it.videoId,
        name = it.name,
        imageUri = it.pic,
        remarks = it.remarks.ifEmpty { "已完结" },
        desc = listOf(it.`class`, it.area, it.year).filter { x -> x.isNotEmpty() }.joinToString("/"),
        actor = it.actor.split(",").filter { x -> x.isNotEmpty() }
      )
    })
  }

  override suspend fun parseUrlType(url: String): MimeType {
    // Sends a HEAD request. Any failure during the request, or a response with no Content-Type
    // header, returns Unknown.
    val contentType =
      runCatching { cycNetwork.httpClient.prepareHead(url).execute().contentType() }.getOrNull()
        ?: return MimeType.Unknown
    // Only application/x-mpegurl is treated as M3U8; every other type, for example text/html,
    // falls through to Mp4.
    return if (contentType.contentType == "application" && contentType.contentSubtype == "x-mpegurl") MimeType.M3U8 else MimeType.Mp4
  }

  override suspend fun getDanmaku(videoId: Int, episodeIndex: Int, page: Int, limit: Int): DanmakuData {
    // vTime is copied into the _time field without conversion.
    val data = cycNetwork.videoApi().getDm(videoId, episodeIndex, page, limit).dataOrThrow()
    return DanmakuData(
      total = data.total,
      data = data.data.map {
        DanmakuData.Danmaku(
          id = it.id,
          userId = it.userId,
          userIp = it.userIp,
          content = it.content,
          color = it.color,
          _time = it.vTime,
          createTime = it.createTime
        )
      }
    )
  }

  override suspend fun addDanmaku(
    videoId: Int,
    token: String,
    userId: Int,
    episodeIndex: Int,
    content: String,
    danColor: String,
    danTime: String
  ): Boolean {
    return cycNetwork.videoApi().addDm(token, userId, videoId, episodeIndex, content, danColor, danTime)
      .dataOrThrow().code == 200
  }

  override suspend fun adminPinComment(
    token: String,
    userId: Int,
    commentId: Int,
    pin: Boolean
  ): Boolean {
    return cycNetwork.videoApi().adminPinComment(token, userId, commentId, pin).dataOrThrow().code == 200
  }

  /**
   * Success yields its data. Both error kinds throw a RuntimeException whose message carries
   * either the server code and message or the throwable, so no method in this class ever returns a
   * failed result as a value.
   */
  private fun <T> ApiResult<T>.dataOrThrow(): T {
    return when (this) {
      is ApiResult.Success -> data
      is ApiResult.ServerError -> throw RuntimeException("请求出错: $code => $message")
      is ApiResult.ThrowableError -> throw RuntimeException("请求出错: $throwable")
    }
  }
}

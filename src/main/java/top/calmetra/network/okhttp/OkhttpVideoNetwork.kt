package top.calmetra.network.okhttp

import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.prepareHead
import io.ktor.http.contentType
import network.VideoNetwork
import network.model.ApiResult
import network.model.CommentItem
import network.model.ParseUrlResult
import network.model.SearchResult
import top.calmetra.model.CodeNameCount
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

class OkhttpVideoNetwork(
  private val cycNetwork: CycNetwork,
) : VideoNetwork {
  override suspend fun videoInfo(id: String, incrView: Int?, history: Int): VideoInfoData {
    val model = cycNetwork.videoApi().videoInfo(id, incrView, history).dataOrThrow().data

    val collectionType = when (model.collectionType) {
      NetCollectionType.DONE -> VideoCollectionType.DONE
      NetCollectionType.DOING -> VideoCollectionType.DOING
      NetCollectionType.INTEND -> VideoCollectionType.INTEND
      else -> null
    }

    // Only NOT_LOGIN and UNCOLLECTED count as not collected; any other value, including one not
    // mapped above, sets isCollected to true.
    val isCollected = model.collectionType != NetCollectionType.NOT_LOGIN
      && model.collectionType != NetCollectionType.UNCOLLECTED

    return VideoInfoData(
      id = model.id,
      typeName = model.typeName,
      countLike = model.countLike,
      countDanmu = model.countDanmu,
      upTime = model.upTime,
      typeIdRaw = model.typeIdRaw,
      upName = model.upName,
      vodName = model.vodName,
      cnName = model.cnName,
      link = model.link,
      star = model.star,
      img = model.img,
      upImg = model.upImg,
      seasons = model.seasons.map { CodeNameCount(code = it.code, name = it.name, count = it.count) },
      idRaw = model.idRaw,
      isCollected = isCollected,
      collectionType = collectionType,
      history = model.history?.run {
        HistoryItemData(
          times = times,
          line = line,
          episode = episode,
          progress = progress
        )
      }
    )
  }

  override suspend fun playUrl(id: Int, episode: String, line: Int): List<VideoUrl> {
    // The index is the position in the server's list, which becomes each VideoUrl's first field.
    return cycNetwork.videoApi().playUrl(id, episode, line)
      .dataOrThrow().data.mapIndexed { index, data ->
        VideoUrl(index, data.line, data.episode, data.needParse)
      }
  }

  override suspend fun parseUrl(url: String): String {
    // This goes through the raw httpClient, not videoApi, so there is no ApiResult and the code
    // must be checked by hand.
    val model = cycNetwork.httpClient.get(url).body<ParseUrlResult>()
    if (model.code != 200) throw IllegalArgumentException("parseUrl error")
    return model.url
  }

  override suspend fun getComment(
    id: Int,
    typeId: Int,
    line: Int,
    episode: Int,
    sort: SortType,
    hideReply: Boolean
  ): CommentData {
    val model = cycNetwork.videoApi().getComment(
      id = id,
      typeId = typeId,
      line = line,
      episode = episode,
      sort = sort.value,
      hideReply = hideReply
    ).dataOrThrow()

    return CommentData(model.total, model.data.mapComments())
  }

  override suspend fun addComment(
    content: String,
    id: Int,
    typeId: Int,
    parent: Int,
    addr: String
  ): Int {
    val model = cycNetwork.videoApi().addComment(content, id, typeId, parent, addr).dataOrThrow()
    // A returned id of zero or below is collapsed to -1, so callers only need to test for -1.
    return model.data.toInt().takeIf { it > 0 } ?: -1
  }

  override suspend fun reportDm(dmId: String, id: Int, typeId: Int): Boolean {
    return cycNetwork.videoApi().reportDm(
      dmId = dmId,
      id = id,
      typeId = typeId
    ).dataOrThrow().code == 200
  }

  override suspend fun reportComment(commentId: String, id: Int, typeId: Int): Boolean {
    return cycNetwork.videoApi().reportComment(
      commentId = commentId,
      id = id,
      typeId = typeId
    ).dataOrThrow().code == 200
  }

  override suspend fun adminDeleteComment(
    commentId: String,
    id: Int,
    typeId: Int,
    isCopy: Boolean,
  ): Boolean {
    return cycNetwork.videoApi().adminDeleteComment(
      commentId = commentId,
      id = id,
      typeId = typeId,
      isCopy = isCopy
    ).dataOrThrow().code == 200
  }

  /**
   * Level 0 is the comment and level 1 its replies; anything nested deeper is dropped and returned
   * as an empty reply list.
   */
  private fun List<CommentItem>.mapComments(level: Int = 0): List<CommentData.Comment> {
    // 目前第一层为评论，第二层为回复
    if (level >= 2) return emptyList()
    return map {
      // Surrounding whitespace is stripped from comment text before display.
      val text = it.content.trim()
      val reply = if (it.replies.isNotEmpty()) it.replies.mapComments(level + 1) else emptyList()
      CommentData.Comment(
        commentId = it.commentId,
        user = it.user,
        timeStamp = it.timeStamp,
        lastTimeStamp = it.lastTimeStamp,
        ip = it.ip,
        id = it.id,
        content = text,
        level = it.level,
        addr = it.addr,
        reply = reply,
        replyCount = it.replyCount
      )
    }
  }

  override suspend fun getPreferList(typeId: Int): List<VideoItemData> {
    return cycNetwork.videoApi().getPreferList(typeId = typeId).dataOrThrow().data.map {
      VideoItemData(
        id = it.id,
        name = it.name,
        img = it.img,
        episode = it.episode.ifEmpty { "已完结" }
      )
    }
  }

  override suspend fun videoQuery(query: VideoQuery): VideoQueryData {
    val model = with(query) {
      cycNetwork.videoApi().videoQuery(
        id = id,
        typeId = typeId,
        page = page,
        year = year,
        sort = sort,
        letter = letter,
        preferred = preferred,
        collectionType = collectionType.value
      )
    }.dataOrThrow()
    return VideoQueryData(
      model.data.map {
        VideoItemData(
          id = it.id,
          name = it.name,
          img = it.img,
          episode = it.episode.ifEmpty { "已完结" }
        )
      }, model.total
    )
  }

  override suspend fun videoWeekdayList(weekdayId: Int): List<VideoItemData> {
    return cycNetwork.videoApi().videoWeekdayList(weekdayId).dataOrThrow().data.map {
      VideoItemData(
        id = it.id,
        name = it.name,
        img = it.img,
        episode = it.episode.ifEmpty { "已完结" }
      )
    }
  }

  override suspend fun searchTypes(): List<VideoType> {
    return cycNetwork.videoApi().searchTypes().dataOrThrow().data.map {
      VideoType(id = it.id, name = it.name)
    }
  }

  override suspend fun searchHot(): List<SearchResult.Item> {
    return cycNetwork.videoApi().searchHot().dataOrThrow().data
  }

  override suspend fun searchSuggest(keyword: String): List<String> {
    return cycNetwork.videoApi().searchSuggest(keyword).dataOrThrow().data
  }

  override suspend fun search(keyword: String, typeId: Int, page: Int, nums: Int): SearchData {
    // The API takes nums before page, the reverse of this method's parameters; the arguments are
    // positional, so keep this order.
    val dataList = cycNetwork.videoApi().search(keyword, typeId, nums, page).dataOrThrow()
    return SearchData(dataList.total, dataList.data.map {
      // Empty segments are dropped, so "a,,b" gives [a, b] and an empty tag gives an empty list.
      val tag = it.tag.split(",").filter { it.isNotEmpty() }
      // Blank remark parts are skipped, so "", "TV", "12" joins to "TV/12".
      val remarks = listOf(it.remarkStart, it.remarkMiddle, it.remarkEnd).filter { it.isNotEmpty() }.joinToString("/")
      VideoItemData(
        id = it.id,
        name = it.name,
        img = it.img,
        episode = it.episode.ifEmpty { "已完结" },
        remarks = remarks,
        tag = tag
      )
    })
  }

  /**
   * Any failure of the HEAD request, or a response without a Content-Type, yields Unknown instead
   * of throwing.
   */
  override suspend fun parseUrlType(url: String): MimeType {
    val contentType =
      runCatching { cycNetwork.httpClient.prepareHead(url).execute().contentType() }.getOrNull()
        ?: return MimeType.Unknown
    // Only application/x-mpegurl is treated as M3U8; every other content type, including other
    // playlist types, falls through to Mp4.
    return if (contentType.contentType == "application" && contentType.contentSubtype == "x-mpegurl") MimeType.M3U8 else MimeType.Mp4
  }

  override suspend fun getDanmaku(id: Int, num: Int, line: Int, episode: Int): DanmakuData {
    val data = cycNetwork.videoApi().getDanmaku(id = id, num = num, line = line, episode = episode)
      .dataOrThrow()
    return DanmakuData(
      total = data.total,
      data = data.data.map {
        DanmakuData.Danmaku(
          timeStamp = it.timeStamp,
          lastTimeStamp = it.lastTimeStamp,
          ip = it.ip,
          count = it.count,
          addr = it.addr,
          content = it.content,
          id = it.id
        )
      }
    )
  }

  override suspend fun addDm(
    id: String,
    time: Int,
    line: Int,
    episode: Int,
    content: String,
    cid: String,
    color: String
  ): Long {
    val result = cycNetwork.videoApi().addDm(
      id = id,
      time = time,
      line = line,
      episode = episode,
      content = content,
      cid = cid,
      color = color,
    ).dataOrThrow()
    // A Success can still carry a non-200 code, so it is checked separately here; without it, an
    // error payload's data would be parsed as a danmaku id.
    if (result.code != 200) throw RuntimeException("addDm error")
    return result.data.toLong()
  }

  override suspend fun adminPinComment(
    commentId: String,
    id: Int,
    typeId: Int,
    isCopy: Boolean
  ): Boolean {
    return cycNetwork.videoApi().adminPinComment(
      commentId = commentId,
      id = id,
      typeId = typeId,
      isCopy = isCopy
    ).dataOrThrow().code == 200
  }

  /**
   * Every API call funnels through here, so server errors and transport failures always surface as
   * RuntimeException rather than as null, false or an empty list. Callers that return Boolean only
   * report false for a Success whose code is not 200.
   */
  private fun <T> ApiResult<T>.dataOrThrow(): T {
    return when (this) {
      is ApiResult.Success -> data
      is ApiResult.ServerError -> throw RuntimeException("请求出错: $code => $message")
      is ApiResult.ThrowableError -> throw RuntimeException("请求出错: $throwable")
    }
  }
}

/*
 * Supplies the player screen's composable content as fixed lambda values held in one object, so
 * hosts can pass the same lambda instances as slots instead of building new ones on every
 * recomposition. Each sheet lambda takes a hide callback from its host, casts
 * ViewModelLocal.current to PlayerScreenVM and reads its state through collectAsState, so the
 * sheet redraws whenever that state changes. A tap that picks something first calls hide and then
 * hands the choice to the view model (updateEpisode, updatePlayerCode, updateCollection, download
 * or downloadAll). The info, episode and download sheets place an empty 16:9 clickable box above
 * their content, and tapping that box also calls hide.
 */
package top.calmetra.cycapp.ui.player

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.orbitmvi.orbit.compose.collectAsState
import theme.appColors
import top.calmetra.cycapp.LocalNavController
import top.calmetra.cycapp.Pager
import top.calmetra.cycapp.R
import top.calmetra.cycapp.ViewModelLocal
import top.calmetra.cycapp.ui.common.navigateTo
import top.calmetra.cycapp.ui.common.noRippleClickable
import top.calmetra.cycapp.ui.common.rememberMutableState
import top.calmetra.cycapp.ui.common.throttleClick
import top.calmetra.cycapp.utils.toAnnotatedString
import top.calmetra.model.VideoCollectionType

object PlayerComposableSingletons {
  /**
   * Only forwards both arguments to PlayerView; the Boolean arrives there as isResumed.
   */
  val playerView: @Composable (Modifier, Boolean) -> Unit = { modifier, isResumed ->
    PlayerView(modifier, isResumed)
  }

  val contentPreview: @Composable () -> Unit = {
    ContentPreview()
  }

  /**
   * Pages are chosen by comparing the index with PlayerPagerType ordinals, so the pager's page
   * order must follow the enum's declaration order; any other index renders nothing.
   */
  val pagerPage: @Composable PagerScope.(page: Int) -> Unit = { page ->
    if (page == PlayerPagerType.DETAIL.ordinal) {
      VideoDetailScreen()
    } else if (page == PlayerPagerType.COMMENT.ordinal) {
      CommentScreen()
    }
  }

  /**
   * Shared no-op content for slots that must be filled but should show nothing.
   */
  val emptyContent: @Composable () -> Unit = {}

  // Sheet with the video's details and description
  val infoSheet: @Composable ColumnScope.(hide: () -> Unit) -> Unit = { hide ->
    val vm = ViewModelLocal.current as PlayerScreenVM
    val state by vm.collectAsState()
    val videoInfo = state.videoInfo
    val title = videoInfo?.title ?: state.videoName
    val infoLines = remember(videoInfo) {
      // Computed inside remember keyed on videoInfo, so the list is rebuilt only when videoInfo
      // changes; a null videoInfo yields a single fallback line.
      if (videoInfo == null) {
        listOf("\u52a0\u8f7d\u5931\u8d25")
      } else {
        // List-like fields have their commas replaced with slashes, so "A,B,C" shows as "A/B/C";
        // area and year are appended unchanged.
        listOf(
          "\u6f14\u5458\uff1a" + videoInfo.actors.replace(",", "/"),
          "\u5bfc\u6f14\uff1a" + videoInfo.directors.replace(",", "/"),
          "\u5730\u533a\uff1a" + videoInfo.area,
          "\u6807\u7b7e\uff1a" + videoInfo.tags.replace(",", "/"),
          "\u7c7b\u578b\uff1a" + videoInfo.types.replace(",", "/"),
          "\u5e74\u4efd\uff1a" + videoInfo.year,
        )
      }
    }
    val colors = appColors()
    // Tapping the area above the sheet closes it
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)
        .noRippleClickable { hide() }
    )
    Column(
      modifier = Modifier
        .background(colors.background)
        .fillMaxSize()
    ) {
      // Header row that stays above the scrolling part, so the title and close icon remain visible
      // while the lines below scroll.
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // weight(1f) gives the title all the width the icon does not use, which keeps the icon
        // pinned to the end even for long titles.
        Text(
          text = title,
          modifier = Modifier.weight(1f),
          fontSize = 24.sp,
          fontWeight = FontWeight.Medium,
        )
        Icon(
          painter = painterResource(R.drawable.ic_close),
          contentDescription = null,
          modifier = Modifier
            .size(20.dp)
            .throttleClick { hide() },
        )
      }
      // The info lines, divider, heading and description all scroll together inside this one
      // column.
      Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        infoLines.forEach { line ->
          Text(
            text = line,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 5.dp),
            color = colors.subtitle,
            fontSize = 16.sp,
          )
        }
        HorizontalDivider(
          modifier = Modifier.padding(top = 16.dp),
          thickness = 0.5.dp,
          color = colors.divider,
        )
        Text(
          text = "\u7b80\u4ecb",
          modifier = Modifier.padding(16.dp),
          fontSize = 22.sp,
          fontWeight = FontWeight.Medium,
        )
        // A missing videoInfo and an empty description both end up as the empty string, and both
        // select the placeholder resource below.
        val description = videoInfo?.description ?: ""
        val style = TextStyle(color = appColors().text, fontSize = 16.sp)
        if (description.isEmpty()) {
          Text(
            text = stringResource(R.string.info_content_empty),
            modifier = Modifier.padding(horizontal = 20.dp),
            style = style,
          )
        } else {
          // Newlines become <br> before parsing, because HTML parsing treats a plain newline as
          // whitespace; "a\nb" would otherwise render on one line. remember keyed on the
          // description avoids re-parsing on every recomposition.
          val annotatedDescription = remember(description) {
            Html.fromHtml(description.replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT).toAnnotatedString()
          }
          Text(
            text = annotatedDescription,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = style,
          )
        }
      }
    }
  }

  val deviceNotFoundItem: @Composable LazyItemScope.() -> Unit = {
    Text(text = "\u627e\u4e0d\u5230\u8bbe\u5907", fontSize = 14.sp)
  }

  /**
   * The tint follows LocalContentColor, so when used as IconButton content it takes whatever
   * content color the button provides.
   */
  val closeIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_close),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = LocalContentColor.current,
    )
  }

  // Sheet listing the episodes, optionally in reversed order
  val episodeSheet: @Composable ColumnScope.(hide: () -> Unit) -> Unit = { hide ->
    val vm = ViewModelLocal.current as PlayerScreenVM
    val state by vm.collectAsState()
    var reversed by rememberMutableState { false }
    val colors = appColors()
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)
        .noRippleClickable { hide() }
    )
    Column(modifier = Modifier.background(colors.background)) {
      // Header row: title, order toggle, then a weighted spacer that pushes the close button to
      // the far end.
      Row(
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 18.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Text(
          text = "\u9009\u96c6\u5217\u8868",
          fontSize = 22.sp,
          fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.width(18.dp))
        // The icon shows the direction a tap will switch to, and each tap flips reversed, which
        // only changes the order drawn below.
        Icon(
          painter = painterResource(if (reversed) R.drawable.ic_forward else R.drawable.ic_reverse),
          contentDescription = null,
          modifier = Modifier
            .size(20.dp, 18.dp)
            .throttleClick { reversed = !reversed },
          tint = LocalContentColor.current,
        )
        Spacer(modifier = Modifier.weight(1f))
        // Reuses the closeIcon lambda from this object as the button content, and hide runs
        // directly as onClick.
        IconButton(onClick = hide, content = closeIcon)
      }
      HorizontalDivider(thickness = 0.5.dp, color = appColors().divider)
      val shape = remember { RoundedCornerShape(5.dp) }
      LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(22.dp),
        verticalArrangement = Arrangement.spacedBy(17.dp, Alignment.Top),
        horizontalArrangement = Arrangement.spacedBy(17.dp, Alignment.CenterHorizontally),
      ) {
        // Reversing makes a new list for display only; state.episodes is not changed. With
        // episodes E1, E2, E3 the two fixed columns show E3 E2 on the first row and E1 on the
        // second.
        val episodes = if (reversed) state.episodes.reversed() else state.episodes
        // A cell is highlighted with the primary color when it equals state.currentEpisode; all
        // other cells use the divider color.
        items(episodes) { episode ->
          val selected = state.currentEpisode == episode
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .background(if (selected) colors.primary else colors.divider, shape)
              .throttleClick {
                // The sheet is dismissed before the view model is asked to switch to the tapped
                // episode.
                hide()
                vm.updateEpisode(episode)
              }
              .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
          ) {
            Text(text = episode.name, color = colors.title, maxLines = 1)
          }
        }
      }
    }
  }

  val searchPlaceholder: @Composable () -> Unit = {
    Text(text = "\u641c\u7d22\u756a\u5267\u540d\u79f0 ...")
  }

  val noResultItem: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp),
      contentAlignment = Alignment.Center,
    ) {
      Text(text = "\u65e0\u7ed3\u679c\u8bf7\u5c1d\u8bd5\u4f7f\u7528\u5173\u952e\u8bcd")
    }
  }

  // Sheet for choosing the playback source
  val sourceSheet: @Composable ColumnScope.(hide: () -> Unit) -> Unit = { hide ->
    val vm = ViewModelLocal.current as PlayerScreenVM
    val state by vm.collectAsState()
    val colors = appColors()
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(colors.background, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
        .padding(horizontal = 32.dp, vertical = 41.dp),
      verticalArrangement = Arrangement.spacedBy(32.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // While videoInfo is null there are no sources, and the column is shown empty.
      val sources = state.videoInfo?.sources
      if (sources != null) {
        // The source whose code equals state.playerCode is drawn in the primary color.
        sources.forEach { source ->
          val selected = state.playerCode == source.code
          Text(
            text = source.name,
            modifier = Modifier.throttleClick {
              // Hides the sheet first, then passes only the source's code to the view model.
              hide()
              vm.updatePlayerCode(source.code)
            },
            color = if (selected) colors.primary else colors.title,
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
          )
        }
      }
    }
  }

  val sendIcon: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_send),
      contentDescription = null,
      modifier = Modifier.size(24.dp),
      tint = Color.White,
    )
  }

  // Sheet for changing the collection state of the video
  val collectionSheet: @Composable ColumnScope.(hide: () -> Unit) -> Unit = { hide ->
    val vm = ViewModelLocal.current as PlayerScreenVM
    val state by vm.collectAsState()
    val colors = appColors()
    val collectionTypes = remember(state.videoInfo?.collectionType) {
      // Options always appear in the order DOING, INTEND, DONE. Because the list is remembered on
      // the current collection type, it is rebuilt when that type changes: with no collection type
      // three options show, and with DONE four show, DONE highlighted.
      buildList {
        add(VideoCollectionType.DOING)
        add(VideoCollectionType.INTEND)
        add(VideoCollectionType.DONE)
        // Un-collecting is only offered once the video is collected
        if (state.videoInfo?.collectionType != null) {
          add(VideoCollectionType.UNCOLLECTED)
        }
      }
    }
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .background(colors.background, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
        .padding(horizontal = 32.dp, vertical = 41.dp),
      verticalArrangement = Arrangement.spacedBy(32.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      collectionTypes.forEach { type ->
        val selected = state.videoInfo?.collectionType == type
        // when used as an expression must cover every value, so a new VideoCollectionType constant
        // needs a label here before this compiles.
        val text = when (type) {
          VideoCollectionType.UNCOLLECTED -> "\u53d6\u6d88\u8ffd\u756a"
          VideoCollectionType.INTEND -> "\u6807\u8bb0\u4e3a\u51c6\u5907\u8ffd"
          VideoCollectionType.DOING -> "\u6807\u8bb0\u4e3a\u6b63\u5728\u8ffd"
          VideoCollectionType.DONE -> "\u6807\u8bb0\u4e3a\u5df2\u8ffd\u5b8c"
        }
        Text(
          text = text,
          modifier = Modifier.throttleClick {
            hide()
            // UNCOLLECTED is sent through the same updateCollection call as the other types.
            vm.updateCollection(type)
          },
          color = if (selected) colors.primary else colors.title,
          fontSize = 20.sp,
          fontWeight = FontWeight.Medium,
        )
      }
    }
  }

  // Sheet for downloading episodes
  val downloadSheet: @Composable ColumnScope.(hide: () -> Unit) -> Unit = { hide ->
    val vm = ViewModelLocal.current as PlayerScreenVM
    val state by vm.collectAsState()
    val colors = appColors()
    val context = LocalContext.current
    val navController = LocalNavController.current
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(16f / 9f)
        .noRippleClickable { hide() }
    )
    Column(
      modifier = Modifier
        .background(colors.background)
        .windowInsetsPadding(WindowInsets.systemBars)
    ) {
      // The title and close icon share one Box with different alignments, so the title stays
      // centered in the full width regardless of the icon.
      Box(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 22.dp, vertical = 18.dp)
      ) {
        Text(
          text = "\u4e0b\u8f7d",
          modifier = Modifier.align(Alignment.Center),
          fontSize = 22.sp,
          fontWeight = FontWeight.Medium,
        )
        Icon(
          painter = painterResource(R.drawable.ic_close),
          contentDescription = null,
          modifier = Modifier
            .size(20.dp)
            .throttleClick { hide() }
            .align(Alignment.CenterEnd),
          tint = LocalContentColor.current,
        )
      }
      HorizontalDivider(thickness = 0.5.dp, color = appColors().divider)
      val shape = remember { RoundedCornerShape(5.dp) }
      // weight(1f) gives the grid only the height left in the column, which keeps the bottom
      // action row on screen below it.
      LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.weight(1f),
        contentPadding = PaddingValues(22.dp),
        verticalArrangement = Arrangement.spacedBy(17.dp, Alignment.Top),
        horizontalArrangement = Arrangement.spacedBy(17.dp, Alignment.CenterHorizontally),
      ) {
        val episodes = state.episodes
        items(episodes) { episode ->
          Box(
            modifier = Modifier
              .fillMaxWidth()
              .background(colors.divider, shape)
              .throttleClick {
                // requestDownload receives the context and two actions: one starts the download in
                // the view model, and the other posts a Download side effect with the episode's
                // position in the list, found by indexOf, so the third episode gives 2.
                requestDownload(
                  context,
                  { vm.download(episode) },
                  { vm.postSideEffectNotSuspend(PlayerSideEffect.Download(episodes.indexOf(episode))) },
                )
              }
              .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center,
          ) {
            Text(text = episode.name, color = colors.title, maxLines = 1)
          }
        }
      }
      // The two bottom actions each take weight(1f) and so split the row width equally.
      Row {
        Text(
          text = "\u5168\u90e8\u4e0b\u8f7d",
          modifier = Modifier
            .padding(20.dp)
            .weight(1f)
            .throttleClick {
              // Uses the same pair of actions as a single episode, but calls downloadAll and posts
              // the Download side effect with -1.
              requestDownload(
                context,
                { vm.downloadAll() },
                // -1 stands for all episodes
                { vm.postSideEffectNotSuspend(PlayerSideEffect.Download(-1)) },
              )
            },
          fontSize = 16.sp,
          textAlign = TextAlign.Center,
        )
        Text(
          text = "\u4e0b\u8f7d\u961f\u5217",
          modifier = Modifier
            .padding(20.dp)
            .weight(1f)
            .throttleClick {
              // Hides the sheet first, then navigates to the download queue screen through
              // navigateTo.
              hide()
              navController.navigateTo(Pager.Download)
            },
          fontSize = 16.sp,
          textAlign = TextAlign.Center,
        )
      }
    }
  }
}

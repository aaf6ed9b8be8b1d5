/*
 * Shows a full-screen list of the videos in one seasonal category. SeasonalAnimeScreen reads a
 * SeasonalAnimeState, draws a title bar, and then shows one of three bodies: a loading label, an
 * error message with a retry button, or a lazy column of AnimeListItem rows. Each row shows a
 * cover, the title, a horizontal strip of tags built by addTagItems, and the actors text. Tapping
 * a row pushes a player route, and the title bar's chevron pops the same LocalNavigator back
 * stack.
 */
package cyc.feature.home.seasonal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.anime.AnimeCategoryTag
import app.anime.AnimeCoverImage
import cyc.core.ui.AppIcons
import cyc.core.ui.AppTypography
import cyc.core.ui.FontTokens
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ThemeColors
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.modifier.createPaddingValues
import cyc.core.ui.navigation.BackStackNavigator
import cyc.core.ui.navigation.LocalNavigator
import app.core.ui.util.clickableFade
import app.data.domain.HomepageVideoGroup
import app.data.domain.VideoId
import cyc.data.navigation.Route
import app.resources.vectors.getChevronLeft20
import cyc.feature.home.seasonal.SeasonalAnimeScreenSingletons.NavigationBarSpacer
import org.jetbrains.compose.resources.stringResource
import resources.Res
import resources.home_error_detail
import resources.home_error_generic
import resources.home_seasonal_no_description
import resources.home_seasonal_retry
import resources.loading
import ui.shape.SquircleShapeFactory

/**
 * One tappable row: a 64dp-wide cover beside a column with the title, tags and actors text.
 */
@Composable
private fun AnimeListItem(video: HomepageVideoGroup.HomepageVideo, onClick: () -> Unit, colors: ThemeColors, modifier: Modifier = Modifier): Unit = Row(modifier = modifier.fillMaxWidth().clickableFade(onClick = onClick), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.Top) {
  AnimeCoverImage(model = video.coverUrl, videoTitle = video.title, modifier = Modifier.width(64.dp), aspectRatio = 0.7f)
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    TextSingleLine(text = video.title, color = colors.textPrimary, style = AppTypography.bodyMedium)
    LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.padding(top = 4.dp, bottom = 12.dp)) {
      addTagItems(video, colors)
    }
    // An empty actors string falls back to the localized no-description text, and the text is
    // capped at two lines.
    Text(
      text = video.actors.ifEmpty { stringResource(Res.string.home_seasonal_no_description) },
      color = colors.textSecondary,
      fontSize = 11.sp,
      fontWeight = FontTokens.fontWeights.semiBold,
      maxLines = 2,
    )
  }
}

/**
 * Adds the remarks chip first, shown as selected, and only when remarks is not blank. It is then
 * followed by the unselected chips parsed from the tags string.
 */
private fun LazyListScope.addTagItems(video: HomepageVideoGroup.HomepageVideo, colors: ThemeColors) {
  if (video.remarks.isNotBlank()) {
    item { AnimeCategoryTag(text = video.remarks, selected = true, colorScheme = colors) }
  }
  val tags: List<String> = video.tags.takeIf { it.isNotBlank() }
    ?.split(TAG_SEPARATOR_COMMA, TAG_SEPARATOR_FULLWIDTH)
    ?.mapNotNull { value ->
      val normalized = value.trim()
      normalized.takeIf { it.isNotBlank() }
    }
    ?.distinct()
    ?: emptyList<String>()
  // Each tag string is its own key, so the distinct step above is what keeps keys unique, as lazy
  // lists require.
  items(
    items = tags,
    key = { it },
    contentType = { null },
  ) { tag -> AnimeCategoryTag(text = tag, selected = false, colorScheme = colors) }
}

private const val TAG_SEPARATOR_COMMA: String = ","

/**
 * The full-width comma lets tags written with either comma style split the same way.
 */
private const val TAG_SEPARATOR_FULLWIDTH: String = "\uFF0C"

@Composable
public fun SeasonalAnimeScreen(
  categoryId: Int,
  categoryName: String,
  modifier: Modifier = Modifier,
  colors: ThemeColors = LocalColorScheme.current,
): Unit {
  Column(modifier = modifier.fillMaxSize().background(colors.background).statusBarsPadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    val state: SeasonalAnimeState = rememberSeasonalAnimeState(categoryId, categoryName)
    val navigator: BackStackNavigator = LocalNavigator.current
    SeasonalAnimeTitleBar(title = state.categoryName, colors = colors)
    // The order of branches matters: if loading is true, the loading label wins even when an
    // errorMessage is set, and the list shows only when neither holds.
    when {
      state.loading -> {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          Text(text = stringResource(Res.string.loading), color = colors.textHint, style = AppTypography.titleMedium)
        }
      }
      state.errorMessage != null -> {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
          // A null or blank message falls back to the generic error text. Otherwise the message is
          // formatted into the detail template.
          val message: String = state.errorMessage?.takeIf { it.isNotBlank() }?.let { stringResource(Res.string.home_error_detail, it) } ?: stringResource(Res.string.home_error_generic)
          Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = message, color = colors.textHint, style = AppTypography.titleMedium)
            // clickableFade comes before background and padding, so the whole padded surface
            // responds to taps and calls state.retry().
            Box(contentAlignment = Alignment.TopStart, modifier = Modifier.clickableFade(onClick = {
              state.retry()
            }).background(colors.surface, SquircleShapeFactory.createSquircleShape(8.dp, 8.dp, 8.dp, 8.dp, 0.6f)).padding(horizontal = 24.dp, vertical = 12.dp)) {
              Text(text = stringResource(Res.string.home_seasonal_retry), color = colors.background, style = AppTypography.titleMedium)
            }
          }
        }
      }
      else -> {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(20.dp), contentPadding = createPaddingValues(horizontal = 20.dp, bottom = 12.dp), modifier = Modifier.fillMaxSize()) {
          items(
            items = state.videos,
            key = HomepageVideoGroup.HomepageVideo::videoId,
            contentType = { null },
          ) { video ->
            AnimeListItem(video = video, onClick = {
              navigator.push(Route.Player.Online(videoId = VideoId(video.videoId)))
            }, colors = colors, modifier = Modifier.fillMaxWidth())
          }
          // A trailing item after the video rows, outside the keyed items.
          item { NavigationBarSpacer() }
        }
      }
    }
  }
}

/**
 * Title row with a back chevron and the category name. It reads LocalNavigator itself, so it needs
 * no navigator argument.
 */
@Composable
public fun SeasonalAnimeTitleBar(
  title: String,
  colors: ThemeColors,
  modifier: Modifier = Modifier,
): Unit {
  Row(modifier = modifier.fillMaxWidth().padding(20.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    val navigator: BackStackNavigator = LocalNavigator.current
    // Tapping the 18dp chevron pops the current entry off the back stack.
    IconFromVector(imageVector = AppIcons.secondary.getChevronLeft20, modifier = Modifier.size(18.dp).clickableFade(onClick = navigator::pop), tint = colors.textSecondary)
    Text(text = title, color = colors.textPrimary, style = AppTypography.titleXSmall)
  }
}

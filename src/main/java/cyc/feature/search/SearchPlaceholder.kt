/*
 * Renders the search screen's idle content from a SearchState: a history section, a
 * trending-keyword section and a featured advert, stacked 20dp apart. SearchPlaceholder reads the
 * state's lists and passes its methods down as callbacks. Taps on history chips or trending tags
 * go back through setQueryAndSearch, and deletions call clearSearchHistory or
 * removeSearchHistoryItem. The history section keeps its own expanded flag and caps its chip flow
 * at two rows until expanded, while trending tags sit two per row with equal weights.
 */
package cyc.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource

import cyc.core.ui.component.Icon
import cyc.core.ui.component.Text
import cyc.core.ui.component.TextSingleLine
import cyc.core.ui.AppIcons
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.modifier.padding as edgePadding

import cyc.core.ui.AppTypography

import resources.Res
import resources.searchHotTitle
import resources.searchHistoryTitle
import resources.searchExpand
import resources.searchCollapse

import app.icons.TrashIcon18
import app.icons.close
import app.icons.expand
import app.resources.vectors.getChevronUp14

import app.vipcard.AdvertLayout

/**
 * Each list section is skipped when its list is empty, so the Column only spaces sections that
 * exist; the advert is composed every time with featuredItem as given.
 */
@Composable
fun SearchPlaceholder(
    searchState: SearchState,
    colorScheme: ThemeColors,
    modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(20.dp)
	) {

		// Because the history section leaves composition when the list empties, its remembered
		// expanded flag starts again at false the next time history appears.
		if (searchState.history.isNotEmpty()) {
			// The callbacks are method references, so selecting or removing a chip changes
			// searchState directly, and the next recomposition reflects the new list.
			SearchHistorySection(
				history = searchState.history,
				onSelect = searchState::setQueryAndSearch,
				onClearAll = searchState::clearSearchHistory,
				onRemove = searchState::removeSearchHistoryItem,
				colorScheme = colorScheme,
				modifier = Modifier.edgePadding(
					horizontal = 20.dp,
					top = 12.dp
				)
			)
		}

		if (searchState.trendingKeywords.isNotEmpty()) {
			HotSearchSection(
				tags = searchState.trendingKeywords,
				onTagClick = searchState::setQueryAndSearch,
				colorScheme = colorScheme,
				modifier = Modifier.padding(
					horizontal = 20.dp
				)
			)
		}

		// 使用通用组件渲染广告内容
		AdvertLayout(
			advert = searchState.featuredItem,
			colorScheme = colorScheme,
			modifier = Modifier
				.fillMaxWidth()
				.padding(
					horizontal = 20.dp

				))
	}
}

/**
 * Shows history keywords as removable chips under a title row that holds a clear-all trash icon.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchHistorySection(
	history: List<String>,
	onSelect: (String) -> Unit,
	onClearAll: () -> Unit,
	onRemove: (String) -> Unit,
	colorScheme: ThemeColors,
	modifier: Modifier = Modifier
) {
	// The expanded flag remembered here drives the FlowRow's maxLines and is read and toggled by
	// both overflow indicators.
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(12.dp)
	) {

		// 标题 + 清空按钮
		var expanded by remember { mutableStateOf(false) }

		Row(
			modifier = Modifier.padding(vertical = 2.dp),
			verticalAlignment = Alignment.CenterVertically
		) {
			Text(
				text = stringResource(Res.StringKeys.searchHistoryTitle),
				style = AppTypography.title,
				color = colorScheme.textPrimary
			)
			Spacer(Modifier.weight(1f))
			// Size comes before clickable, so the tap target is the 18dp icon itself; a single tap
			// calls onClearAll with no confirmation step in this code.
			Icon(with(TrashIcon18) { AppIcons.primary.Icon }, modifier = Modifier.size(18.dp).clickable(onClick = onClearAll), tint = colorScheme.textSecondary)
		}

		// 历史标签
		FlowRow(
			verticalArrangement = Arrangement.spacedBy(12.dp),
			horizontalArrangement = Arrangement.spacedBy(12.dp),
			itemVerticalAlignment = Alignment.CenterVertically,
			maxLines = if (expanded) Int.MAX_VALUE else 2,
			overflow = FlowRowOverflow.expandOrCollapseIndicator(
				expandIndicator = {

					HistoryExpandIndicator({ expanded = !expanded }, expanded, colorScheme)

				},
				collapseIndicator = {

					HistoryExpandIndicator({ expanded = !expanded }, expanded, colorScheme)

				},
				minRowsToShowCollapse = 3,
			)
		) {
			// Collapsed, maxLines is 2 and the expand indicator takes a slot inside those two rows
			// once chips overflow. Expanded, every row shows, and the collapse indicator appears
			// only when the flow reaches 3 rows. Each chip captures its own keyword for both
			// callbacks.
			history.forEach { keyword ->
				HistoryItem(
					keyword,
					onClick = { onSelect(keyword) },
					onRemove = { onRemove(keyword) },
					colorScheme = colorScheme
				)
			}
		}


	}
}

/**
 * A pill chip whose body selects the keyword and whose trailing 20dp circle removes it; neither
 * click shows a ripple because indication is null.
 */
@Composable
private fun HistoryItem(
	keyword: String,
	onClick: () -> Unit,
	onRemove: () -> Unit,
	colorScheme: ThemeColors,
	modifier: Modifier = Modifier
) {
	val shapeTokens = ShapeTokensHolder.shapeTokens

	// Padding is applied before clickable, so the chip's click area is the inner content. The
	// nested circle has its own clickable, which handles taps on it instead of the chip body.
	Row(
		modifier = modifier
			.clip(shapeTokens.pillShape)
			.background(colorScheme.surfaceVariant)
			.edgePadding(vertical = 6.dp, start = 12.dp, end = 6.dp)
			.clickable(interactionSource = null, indication = null, onClick = onClick),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(10.dp)

	) {
		// 历史词条
		TextSingleLine(
			text = keyword,
			style = AppTypography.body,
			color = colorScheme.textPrimary,
		)

		// 删除按钮(小×)
		Box(
			modifier = Modifier
				.clickable(interactionSource = null, indication = null, onClick = onRemove)
				.size(20.dp)
				.clip(shapeTokens.circleShape)
				.background(colorScheme.surfaceContainerHigh),
			contentAlignment = Alignment.Center
		) {
			Icon(
				AppIcons.primary.close,

				modifier = Modifier.size(12.dp),
				tint = colorScheme.textPrimary,
				)

		}
	}
}

/**
 * Text and chevron that switch with expanded: the searchCollapse string with an up chevron when
 * expanded, and the searchExpand string with the expand icon otherwise. A tap anywhere in the row
 * calls onclick.
 */
@Composable
private fun HistoryExpandIndicator(
	onclick: () -> Unit,
	expanded: Boolean,
	colorScheme: ThemeColors)
{
	Row(
		modifier = Modifier.clickable(
			interactionSource = null,
			indication = null,
			onClick = onclick
		).padding(
			horizontal = 7.dp
		),
		horizontalArrangement = Arrangement.spacedBy(4.dp),
		verticalAlignment = Alignment.CenterVertically

	){
		val text = if (expanded) {
			stringResource(Res.StringKeys.searchCollapse)
		} else {
			stringResource(Res.StringKeys.searchExpand)
		}

		// 展开/收起按钮文字
		Text(
			text = text,
			style = AppTypography.title,
			color = colorScheme.textSecondary

		)

		Icon(
			if (expanded) AppIcons.secondary.getChevronUp14 else AppIcons.primary.expand,
			modifier = Modifier.size(14.dp),
			tint = colorScheme.textTertiary

		)
	}
}

/**
 * Lists trending keywords under a title, laid out two per row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun HotSearchSection(
	tags: List<String>,
	onTagClick: (String) -> Unit,
	colorScheme: ThemeColors,
	modifier: Modifier = Modifier
) {
	Column(
		modifier = modifier,
		verticalArrangement = Arrangement.spacedBy(12.dp)
	){
		// 标题
		Text(
			text = stringResource(Res.StringKeys.searchHotTitle),
			style = AppTypography.title,
			color = colorScheme.textPrimary
		)
		FlowRow(
			verticalArrangement = Arrangement.spacedBy(12.dp),
			maxItemsInEachRow = 2
		) {
			// With maxItemsInEachRow of 2 and weight(1f) on every tag, each row is split evenly.
			// For 5 tags the rows hold 2, 2 and 1, and the last tag takes the whole row width.
			tags.forEach { tag ->
				HotSearchTag(
					tagName = tag,
					onClick = { onTagClick(tag) },
					colorScheme = colorScheme,
					modifier = Modifier.weight(1f)
				)
			}
		}
	}
}

@Composable
private fun HotSearchTag(
	tagName: String,
	onClick: () -> Unit,
	colorScheme: ThemeColors,
	modifier: Modifier = Modifier
) {
	// 热搜标签
	Box(
		modifier = modifier,
		contentAlignment = Alignment.TopStart,

	) {
		// Only the text carries the click handler, so a tap on empty space in the tag's cell
		// outside the text does not start a search.
		Text(
			text = tagName,
			style = AppTypography.body,
			color = colorScheme.textPrimary,
			modifier = modifier
			.clickable(interactionSource = null, indication = null, onClick = onClick)
		)
	}
}

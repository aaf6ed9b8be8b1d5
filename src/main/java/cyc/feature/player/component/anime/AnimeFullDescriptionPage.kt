/*
 * Renders a full-screen, scrollable description page for one VideoDetail. AnimeFullDescriptionPage
 * stacks a fixed header above a scrolling body that holds the overview row, a divider, an optional
 * plot summary and an optional production section, and ends with a spacer sized from the
 * navigation-bar inset. The page reads the theme colors once and passes the same ThemeColors to
 * every helper, so all sections share one scheme. Sections whose data is null or empty are skipped
 * instead of being drawn blank.
 */
package cyc.feature.player.component.anime

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.anime.AnimeCoverImage
import app.icons2.getStar
import cyc.core.ui.ComponentTokenHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.component.BoxContainer
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.Text
import cyc.core.ui.component.VerticalDivider
import app.data.domain.ProductionInfo
import app.data.domain.VideoDetail
import cyc.feature.player.component.SecondaryPageHeader

/**
 * onBack is handed straight to the header's close action; apart from the remembered scroll
 * position the page keeps no state of its own.
 */
@Composable
fun AnimeFullDescriptionPage(videoDetail: VideoDetail, onBack: () -> Unit) {
    val colors = LocalColorScheme.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        verticalArrangement = Arrangement.Top,
    ) {
        SecondaryPageHeader(
            title = "简介",
            onClose = onBack,
            titleColor = colors.bodyColor
        )

        // Only this inner column scrolls, so the header above it stays pinned while long
        // descriptions move underneath.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            OverviewBody(videoDetail, colors)

            Divider(
                thickness = 1.dp,
                color = colors.dividerColor
            )

            // With a null description the plot section is left out entirely, and the production
            // section follows the divider directly.
            videoDetail.description?.let {
                PlotSummarySection(it, colors)
            }

            ProductionInfoSection(videoDetail.production, colors)

            // The spacer's height comes from the navigation-bar inset, and the padding adds 20dp
            // below it, so the last line can scroll clear of the system bar with a gap.
            Spacer(
                modifier = Modifier
                    .padding(bottom = 20.dp)
                    .windowInsetsBottomHeight(WindowInsets.navigationBars)
            )
        }
    }
}

/**
 * Lays out text details on the left and the cover on the right, with an 18dp gap between them.
 */
@Composable
fun OverviewBody(detail: VideoDetail, colors: ThemeColors) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        // Weight 1f gives the text column all the row width left over after the 90dp cover and the
        // 18dp gap.
        Column(modifier = Modifier.weight(1f)) {
            RatingMetrics(detail, colors)

            Text(
                text = detail.name,
                color = colors.titleColor,
                style = TypographyHolder.typography.labelSmall,
                modifier = Modifier.padding(bottom = 12.dp)
            )

            // Year and area each bring their own trailing divider and appear only when non-null,
            // so remarks always closes the line with no divider after it; for example, year "2020"
            // with a null area gives the year, one divider, then the remarks.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                detail.metadata.year?.also {
                    Text(
                        text = it,
                        color = colors.bodyColor,
                        style = TypographyHolder.typography.bodyXMedium,
                    )
                    VerticalDivider(color = colors.divider, thickness = 4.dp)
                }

                detail.metadata.area?.also {
                    Text(
                        text = it,
                        color = colors.bodyColor,
                        style = TypographyHolder.typography.bodyXMedium,
                    )
                    VerticalDivider(color = colors.divider, thickness = 4.dp)
                }

                Text(
                    text = detail.remarks,
                    color = colors.bodyColor,
                    style = TypographyHolder.typography.bodyXMedium,
                )
            }
            if (detail.categories.isNotEmpty()) {
                FlowRow(
                    modifier = Modifier.padding(top = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(7.dp),
                    verticalArrangement = Arrangement.spacedBy(7.dp),
                ) {
                    detail.categories.forEach { tag ->
                        TagChip(tag = tag, colors = colors)
                    }
                }
            }
        }

        AnimeCoverImage(
            model = detail.coverUrl,
            videoTitle = detail.name,
            modifier = Modifier.width(90.dp),
        )
    }
}

/**
 * Draws one category as a pill with a 0.8dp border and 10dp by 6dp inner padding.
 */
@Composable
fun TagChip(tag: String, colors: ThemeColors) {
    BoxContainer(
        shape = ShapeTokensHolder.shapeTokens.pillShape,
        backgroundColor = colors.surfaceVariant,
        contentColor = colors.contentColor,
        innerBorder = BorderStroke(0.8.dp, colors.borderColor),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
    ) {
        Text(
            tag,
            style = TypographyHolder.typography.textSmall,
        )
    }
}

/**
 * Emits nothing when rating is null, which also drops the 14dp bottom gap, so the name moves to
 * the top of the column.
 */
@Composable
fun RatingMetrics(detail: VideoDetail, colors: ThemeColors) {
    detail.rating?.let { rating ->
        Row(
            modifier = Modifier.padding(bottom = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconFromVector(
                imageVector = ComponentTokenHolder.componentTokens.disabled.getStar,
                tint = colors.warning,
                modifier = Modifier.size(16.dp),
            )

            // The score is inserted through its string form after a fixed "Bangumi" label, in the
            // same warning color as the star.
            Text(
                text = "Bangumi ${rating.score}",
                color = colors.warning,
                style = TypographyHolder.typography.bodyXLarge,
            )
        }
    }
}

/**
 * The 16dp top padding separates this section from the divider, and the title and body are spaced
 * 8dp apart.
 */
@Composable
fun PlotSummarySection(text: String, colors: ThemeColors) {
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle("剧情概述", colors)
        Text(
            text = text,
            color = colors.bodyColor,
            style = TypographyHolder.typography.headlineSmall,
        )
    }
}

/**
 * Label and value go into one annotated string so they wrap together as a single paragraph while
 * keeping different styles and colors.
 */
@Composable
fun ProductionInfoRow(label: String, value: String, colors: ThemeColors) {
    Text(
        text = buildAnnotatedString {
            withStyle(TypographyHolder.typography.overlineLarge.toSpanStyle().copy(color = colors.labelColor)) {
                append(label)
                // The colon is appended inside the label span, so it takes the label style rather
                // than the value style.
                append("：")
            }
            withStyle(TypographyHolder.typography.headlineSmall.toSpanStyle().copy(color = colors.bodyColor)) {
                append(value)
            }
        },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Lists the non-null production fields as label-value rows under a section title.
 */
@Composable
fun ProductionInfoSection(info: ProductionInfo, colors: ThemeColors) {
    // Returning early when all three fields are absent keeps the title from appearing over an
    // empty list; with only a director set, the section shows just that one row.
    if (info.originalAuthor == null && info.director == null && info.cast.isEmpty()) return

    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SectionTitle("制作信息", colors)

        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            info.originalAuthor?.let { ProductionInfoRow("原作", it, colors) }
            info.director?.let { ProductionInfoRow("导演", it, colors) }
            if (info.cast.isNotEmpty()) {
                // All cast names are joined into a single value, so a cast of "A" and "B" becomes
                // "A、B" on one row.
                ProductionInfoRow("演职人员", info.cast.joinToString("、"), colors)
            }
        }
    }
}

/**
 * Shared heading for the plot and production sections, so both use the same title color and style.
 */
@Composable
fun SectionTitle(text: String, colors: ThemeColors) {
    Text(
        text = text,
        color = colors.titleColor,
        style = TypographyHolder.typography.labelLarge,
    )
}

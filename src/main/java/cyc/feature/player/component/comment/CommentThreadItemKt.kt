/*
 * Renders one comment thread in Compose: a top-level comment, the replies that came loaded with
 * it, and then either a "共 N 条回复" button or a plain gap. CommentThreadItem builds the outer
 * Column, highlighting it when the comment is pinned and highlighting is allowed. It calls
 * CommentItemContent once for the parent with isChild false and once per reply with isChild true,
 * passing the same isHighlighted, onClick and colors to each call. CommentItemContent draws the
 * avatar, a header row and the body, and picks the body layout from LayoutStrategy.chooseLayout,
 * measured at the available pixel width. OfficialAccountLabel draws a small vector badge that is
 * cached until the theme's primary or accent color changes.
 */
package cyc.feature.player.component.comment

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import cyc.core.foundation.extensions.formatRelativeTime
import cyc.core.ui.ComponentTokenHolder
import androidx.compose.ui.text.AnnotatedString
import cyc.core.ui.component.Text
import cyc.core.ui.ShapeTokensHolder
import cyc.core.ui.ThemeColors
import cyc.core.ui.TypographyHolder
import cyc.core.ui.LocalColorScheme
import cyc.core.ui.component.ColumnGap
import cyc.core.ui.component.Divider
import cyc.core.ui.component.IconFromVector
import cyc.core.ui.component.TextMoreButton
import cyc.core.ui.component.TextSingleLine
import app.core.ui.util.clickableFade
import app.core.ui.util.imageLoader
import app.data.domain.Comment
import kotlin.time.Instant
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.unknown_avatar
import app.icons.pin13Icon

/**
 * Used as the divider thickness between the body text and the reply label in the inline layout.
 */
internal val tinySpacing = 2.dp

/**
 * Gap between the body text, the divider and the reply label in the inline layout.
 */
internal val smallSpacing = 6.dp

/**
 * Avatar size for top-level comments; replies use the smaller avatarSize below.
 */
private val largeAvatarSize = 28.dp

private val avatarSize = 20.dp

/**
 * 单条评论（或回复）的内容
 */
@Composable
private fun CommentItemContent(
    comment: Comment,
    isChild: Boolean,
    showReplyButton: Boolean,
    showPinned: Boolean,
    isHighlighted: Boolean,
    modifier: Modifier = Modifier,
    onClick: ((Comment) -> Unit)? = null,
    colors: ThemeColors = LocalColorScheme.current
) {
    val typography = TypographyHolder.typography
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val content = comment.content // This is the rich text content

    // Keyed on createdAt, so the relative-time text is formatted once per timestamp and recomputed
    // when the slot shows a comment with a different createdAt. The value is cut to whole seconds
    // before it becomes an Instant.
    val formatRelativeTime = remember(comment.createdAt) {
        Instant.fromEpochSeconds(comment.createdAt.inWholeSeconds).formatRelativeTime()
    }

    // A highlighted thread already gets 10dp of horizontal padding from CommentThreadItem, so 10 +
    // 10 keeps the same 20dp inset from the edge as an unhighlighted row.
    val horizontalPadding = if (isHighlighted) {
        10.dp
    } else {
        20.dp
    }
    // The click modifier comes before padding, so the padded area is part of the tap target as
    // well as the content.
    val baseModifier = modifier
        .fillMaxWidth()
        .let {
            if (null != onClick) {
                it.clickableFade(onClick = { onClick(comment) })
            } else {
                it
            }
        }
        .padding(
            start = if (isChild) {
                // 38dp is the 28dp parent avatar plus the Row's 10dp spacing, so a reply starts
                // under the parent's text column. For example, 38 + 20 = 58dp unhighlighted, and
                // 10 + 38 + 10 = 58dp from the outer edge when highlighted.
                38.dp + horizontalPadding
            } else {
                horizontalPadding
            },
            top = if (isChild) {
                // Replies get no vertical padding here, because CommentThreadItem passes
                // padding(top = 10.dp) for each reply.
                0.dp
            } else if (isHighlighted) {
                // A highlighted parent gets 10dp above and below inside its card, and an
                // unhighlighted parent gets 4dp on top only.
                10.dp
            } else {
                4.dp
            },
            end = horizontalPadding,
            bottom = if (isChild) {
                0.dp
            } else if (isHighlighted) {
                10.dp
            } else {
                0.dp
            },
        )

    Row(
        modifier = baseModifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // 头像
        AsyncImage(
            model = comment.userAvatar,
            contentDescription = null,
            imageLoader = imageLoader,
            modifier = Modifier
                .size(if (isChild) avatarSize else largeAvatarSize)
                .clip(CircleShape)
                .background(colors.surfaceVariant, CircleShape)
                .border(0.4.dp, colors.outline, CircleShape),
            error = painterResource(Res.drawable.unknown_avatar),
            contentScale = ContentScale.Crop
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) lets the name area take the remaining width, so the pin icon or the
                // time stays at the end. A long nickname is shortened in the middle instead of
                // pushing them out.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    TextSingleLine(
                        text = comment.userNickname,
                        color = colors.textSecondary,
                        style = typography.overlineMedium,
                        overflow = TextOverflow.MiddleEllipsis,
                    )
                    // 官方账号显示认证标记
                    if (comment.userId == 1 || comment.userId == -1) {
                        OfficialAccountLabel(colors)
                    }
                }
                // The pin icon replaces the timestamp only when the comment is pinned and
                // showPinned is true. Otherwise the relative time is shown, so a pinned comment
                // with showPinned false still shows its time.
                if (comment.isPinned && showPinned) {
                    IconFromVector(
                        imageVector = ComponentTokenHolder.componentTokens.primary.pin13Icon,
                        modifier = Modifier
                            .size(13.dp)
                            .alpha(0.8f),
                        tint = colors.textTertiary
                    )
                } else {
                    Text(
                        formatRelativeTime,
                        style = typography.textXSmall,
                        color = colors.secondaryTextColor
                    )
                }
            }
            BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                // Pixel width from the layout constraints. It is one of the remember keys below,
                // so a width change leads to a new layout choice.
                val maxWidthPx = this.constraints.maxWidth
                // The strategy is measured once for each comment, width in pixels, density and
                // layout flags. A new comment or a new available width, for example after the
                // container is resized, measures the text again.
                val layoutStrategy = remember(comment, maxWidthPx, density, isChild, showReplyButton) {
                    // The result is read at once through .value. The choice is recomputed when one
                    // of the remember keys changes.
                    derivedStateOf {
                        LayoutStrategy.chooseLayout(
                            density,
                            comment,
                            maxWidthPx,
                            textMeasurer,
                            isChild,
                            showReplyButton
                        )
                    }
                }.value

                // Wraps the comment content in an AnnotatedString with no added styles. It is
                // rebuilt on each recomposition of this scope.
                val richText = AnnotatedString(content)

                // Gives the reply label its own click region that calls the same onClick. When
                // onClick is null, the label is not clickable.
                val timeAndReplyModifier = if (null != onClick) {
                    Modifier.clickableFade(onClick = { onClick(comment) })
                } else {
                    Modifier
                }

                when (layoutStrategy) {
                    // Inline branch: the body is held to one line and followed by a divider and
                    // the reply label. This branch shows the label without checking isPinned,
                    // showReplyButton or isChild itself, although chooseLayout does receive
                    // showReplyButton and isChild.
                    LayoutStrategy.Inline -> {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(smallSpacing),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                richText,
                                color = colors.contentColor,
                                maxLines = 1,
                                style = typography.headlineSmall
                            )
                            Divider(
                                color = colors.dividerColor,
                                thickness = tinySpacing
                            )
                            Text(
                                text = "回复",
                                modifier = timeAndReplyModifier,
                                color = colors.secondaryTextColor,
                                style = typography.bodySmall,
                            )
                        }
                    }

                    // MultiLine branch: the body wraps freely and the reply label goes on its own
                    // line below it.
                    LayoutStrategy.MultiLine -> {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(6.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                richText,
                                color = colors.contentColor,
                                style = typography.headlineSmall
                            )
                            // The label appears only for a top-level comment that is not pinned
                            // and has showReplyButton set. For example, a pinned parent or any
                            // reply shows no label here.
                            if (!comment.isPinned && showReplyButton && !isChild) {
                                Text(
                                    text = "回复",
                                    modifier = timeAndReplyModifier,
                                    color = colors.secondaryTextColor,
                                    style = typography.bodySmall,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * 评论项组件
 *
 * @param comment 评论实体对象，包含评论内容、发布用户信息、回复信息等
 * @param modifier 组件修饰符，用于自定义组件的布局和样式行为
 * @param showReplyButton 是否显示回复按钮，默认为 true
 * @param showPinned 是否显示置顶标签，默认为 true
 * @param showHighlight 是否允许高亮显示置顶评论，默认为 true
 * @param onClick 点击事件的回调函数，可选参数
 * @param onMoreClick 点击「共 N 条回复」按钮的回调函数，可选参数
 */
@Composable
fun CommentThreadItem(
    comment: Comment,
    modifier: Modifier = Modifier,
    showReplyButton: Boolean = true,
    showPinned: Boolean = true,
    showHighlight: Boolean = true,
    onClick: ((Comment) -> Unit)? = null,
    onMoreClick: ((Comment) -> Unit)? = null,
) {
    val colors = LocalColorScheme.current
    val shapes = ShapeTokensHolder.shapeTokens
    // Computed once for the thread and passed to the parent and every reply, so all rows in a
    // highlighted card use the same 10dp inset.
    val isHighlighted = comment.isPinned && showHighlight
    Column(
        modifier = modifier
            .let {
                // The padding comes before the background and border, so the highlighted card is
                // drawn 10dp inside the edges of the caller's modifier.
                if (isHighlighted) {
                    it.padding(horizontal = 10.dp)
                } else {
                    it
                }
            }
            .fillMaxWidth()
            .let {
                if (isHighlighted) {
                    // The background and border use the same radius14 shape, so the 0.7dp outline
                    // follows the rounded fill.
                    it
                        .background(colors.primaryContainer, shapes.radius14)
                        .border(0.7.dp, colors.outline, shapes.radius14)
                } else {
                    it
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The parent row takes the caller's onClick. Each reply passes itself, not the parent, to
        // that callback.
        CommentItemContent(
            comment = comment,
            isChild = false,
            showReplyButton = showReplyButton,
            showPinned = showPinned,
            isHighlighted = isHighlighted,
            modifier = Modifier,
            onClick = onClick,
            colors = colors
        )

        // 渲染该评论带出来的所有回复 (comment.replies)
        comment.replies.filterIsInstance<Comment>().forEach { reply ->
            CommentItemContent(
                comment = reply,
                isChild = true,
                showReplyButton = showReplyButton,
                showPinned = showPinned,
                isHighlighted = isHighlighted,
                modifier = Modifier.padding(top = 10.dp),
                onClick = onClick,
                colors = colors
            )
        }

        // The button appears only when the reply count on the comment is greater than the number
        // of loaded replies. For example, actualReplyCount 5 with 2 loaded shows "共 5 条回复", and 2
        // of 2 falls through to the gap. replies.size counts every element, including any that
        // filterIsInstance skipped above.
        if (comment.actualReplyCount > comment.replies.size) {
            val text = "共 ${comment.actualReplyCount} 条回复"
            // When onMoreClick is null, the button still shows but a tap does nothing.
            TextMoreButton(
                text = text,
                onClick = { onMoreClick?.invoke(comment) },
                modifier = Modifier
                    .padding(
                        start = if (isHighlighted) 78.dp else 88.dp,
                        top = 10.dp,
                        bottom = 14.dp
                    ),
                color = colors.textTertiary
            )
        } else {
            // With no button, this gap stands in for the button's bottom spacing so the thread
            // still ends with space below it.
            ColumnGap(10.dp)
        }
    }
}

/**
 * Draws the official badge on a 13×14 viewport: a gradient circle, a translucent white ring and a
 * white V mark, shown at 13dp square by the IconFromVector call below.
 */
@Composable
private fun OfficialAccountLabel(colors: ThemeColors) {
    // 使用 remember 缓存 ImageVector，仅当渐变颜色变化时才更新
    val imageVector = remember(colors.primary, colors.accent) {
        // The whole vector is built inside remember, so the path parsing runs again only when
        // colors.primary or colors.accent changes.
        ImageVector.Builder(
            name = "OfficialAccountLabel",
            defaultWidth = 13.dp,
            defaultHeight = 14.dp,
            viewportWidth = 13f,
            viewportHeight = 14f,
        ).apply {
            // The gradient's start and end points lie outside the 13×14 viewport on the diagonal,
            // so the two color stops span slightly past the circle's corners.
            val officialGradient = Brush.linearGradient(
                colorStops = arrayOf(
                    0.0f to colors.primary,
                    1.0f to colors.accent,
                ),
                start = Offset(-1.083f, -0.943f),
                end = Offset(14.083f, 15.307f),
            )

            // 底层渐变背景圆
            addPath(
                fill = officialGradient,
                pathData = PathBuilder().apply {
                    // Circle of radius 6.5 centered at (6.5, 7.182), made of four quarter arcs
                    // from top to right, bottom and left. Each lineTo goes to the point the path
                    // is already at, so it adds no visible segment.
                    moveTo(6.5f, 0.682f)
                    lineTo(6.5f, 0.682f)
                    arcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 13.0f, 7.182f)
                    lineTo(13.0f, 7.182f)
                    arcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.5f, 13.682f)
                    lineTo(6.5f, 13.682f)
                    arcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.0f, 7.182f)
                    lineTo(0.0f, 7.182f)
                    arcTo(6.5f, 6.5f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.5f, 0.682f)
                    close()
                }.nodes
            )

            // 顶部叠加的描边圆
            addPath(
                stroke = SolidColor(Color.White),
                strokeAlpha = 0.2f,
                strokeLineWidth = 0.8f,
                pathData = PathBuilder().apply {
                    // The ring's radius is 6.1 = 6.5 − 0.4, half of its 0.8 stroke width, so the
                    // outer edge of the stroke meets the edge of the filled circle.
                    moveTo(6.5f, 1.082f)
                    lineTo(6.5f, 1.082f)
                    arcTo(6.1f, 6.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 12.6f, 7.182f)
                    lineTo(12.6f, 7.182f)
                    arcTo(6.1f, 6.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.5f, 13.282f)
                    lineTo(6.5f, 13.282f)
                    arcTo(6.1f, 6.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 0.4f, 7.182f)
                    lineTo(0.4f, 7.182f)
                    arcTo(6.1f, 6.1f, 0f, isMoreThanHalf = false, isPositiveArc = true, 6.5f, 1.082f)
                    close()
                }.nodes
            )

            // 以内部矩形为裁剪区域绘制白色 V 形标记
            group(
                clipPathData = PathBuilder().apply {
                    // Clip square from (4, 4.782) to (9, 9.782). Any part of the mark outside this
                    // 5×5 box is cut off.
                    moveTo(4.0f, 4.782f)
                    horizontalLineToRelative(5.0f)
                    verticalLineToRelative(5.0f)
                    horizontalLineToRelative(-5.0f)
                    close()
                }.nodes
            ) {
                addPath(
                    fill = SolidColor(Color.White),
                    pathData = PathBuilder().apply {
                        // The V runs from about x 4.0 to 9.0 and y 4.8 to 9.75, almost filling the
                        // clip square. Its inner notch bottoms out at (6.508, 7.536).
                        moveTo(4.006f, 4.938f)
                        lineTo(5.677f, 9.566f)
                        curveTo(5.696f, 9.621f, 5.733f, 9.668f, 5.781f, 9.702f)
                        curveTo(5.828f, 9.735f, 5.885f, 9.754f, 5.944f, 9.754f)
                        horizontalLineTo(7.153f)
                        curveTo(7.218f, 9.754f, 7.277f, 9.712f, 7.299f, 9.65f)
                        lineTo(8.994f, 4.939f)
                        curveTo(9.018f, 4.873f, 8.965f, 4.805f, 8.895f, 4.812f)
                        lineTo(7.55f, 4.95f)
                        curveTo(7.505f, 4.954f, 7.463f, 4.971f, 7.428f, 4.999f)
                        curveTo(7.393f, 5.027f, 7.367f, 5.064f, 7.352f, 5.106f)
                        lineTo(6.508f, 7.536f)
                        lineTo(5.658f, 5.095f)
                        curveTo(5.643f, 5.053f, 5.617f, 5.015f, 5.581f, 4.988f)
                        curveTo(5.546f, 4.96f, 5.503f, 4.943f, 5.459f, 4.939f)
                        lineTo(4.104f, 4.811f)
                        curveTo(4.035f, 4.804f, 3.982f, 4.872f, 4.006f, 4.938f)
                        close()
                    }.nodes
                )
            }
        }.build()
    }

    // No tint is passed here, so the badge's gradient and white fills come from the vector itself.
    IconFromVector(
        imageVector = imageVector, // 将生成的 ImageVector 传递给 Icon
        modifier = Modifier.size(13.dp),
    )
}

package cyc.core.ui.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.takeOrElse

/**
 * Creates a [PaddingValues] instance with optional overrides.
 *
 * - If `horizontal` or `vertical` is specified, it sets both `start/end` or `top/bottom` respectively.
 * - Individual `start`, `top`, `end`, and `bottom` override `horizontal` and `vertical` if set.
 * - Any values left unspecified (represented as `Dp.Unspecified`) resolve to `0.dp`.
 *
 * @param horizontal Padding applied to both `start` and `end`. Overridden by `start` and `end` if provided.
 * @param vertical Padding applied to both `top` and `bottom`. Overridden by `top` and `bottom` if provided.
 * @param start Padding applied only to `start`. Overrides `horizontal` if specified.
 * @param top Padding applied only to `top`. Overrides `vertical` if specified.
 * @param end Padding applied only to `end`. Overrides `horizontal` if specified.
 * @param bottom Padding applied only to `bottom`. Overrides `vertical` if specified.
 * @return A [PaddingValues] object with the specified overrides applied.
 */
fun createPaddingValues(
    horizontal: Dp = Dp.Unspecified,
    vertical: Dp = Dp.Unspecified,
    start: Dp = Dp.Unspecified,
    top: Dp = Dp.Unspecified,
    end: Dp = Dp.Unspecified,
    bottom: Dp = Dp.Unspecified
): PaddingValues {
    // Resolve values with overrides, defaulting to available fallbacks.
    val resolvedStart =
        start.takeOrElse { horizontal }.takeOrElse { 0.dp }
    // An explicit 0.dp counts as specified, so it still beats the axis value. E.g. vertical =
    // 12.dp, top = 0.dp gives top 0 and bottom 12.
    val resolvedTop =
        top.takeOrElse { vertical }.takeOrElse { 0.dp }
    val resolvedEnd =
        end.takeOrElse { horizontal }.takeOrElse { 0.dp }
    val resolvedBottom =
        bottom.takeOrElse { vertical }.takeOrElse { 0.dp }

    // start and end are relative, so they swap sides in right-to-left layouts. PaddingValues
    // rejects negative values, so a negative argument fails here.
    return PaddingValues(
        start = resolvedStart,
        top = resolvedTop,
        end = resolvedEnd,
        bottom = resolvedBottom
    )
}

/**
 * Applies padding to a [Modifier] with optional overrides for `horizontal`, `vertical`, `start`, `top`, `end`, and `bottom`.
 *
 * - If `horizontal` or `vertical` is specified, it sets both `start/end` or `top/bottom` respectively.
 * - Individual `start`, `top`, `end`, and `bottom` override `horizontal` and `vertical` if set.
 * - Any values left unspecified (represented as `Dp.Unspecified`) resolve to `0.dp`.
 *
 * @param horizontal Padding applied to both `start` and `end`. Overridden by `start` and `end` if provided.
 * @param vertical Padding applied to both `top` and `bottom`. Overridden by `top` and `bottom` if provided.
 * @param start Padding applied only to `start`. Overrides `horizontal` if specified.
 * @param top Padding applied only to `top`. Overrides `vertical` if specified.
 * @param end Padding applied only to `end`. Overrides `horizontal` if specified.
 * @param bottom Padding applied only to `bottom`. Overrides `vertical` if specified.
 * @return A [Modifier] with the specified padding applied.
 */
fun Modifier.padding(
    horizontal: Dp = Dp.Unspecified,
    vertical: Dp = Dp.Unspecified,
    start: Dp = Dp.Unspecified,
    top: Dp = Dp.Unspecified,
    end: Dp = Dp.Unspecified,
    bottom: Dp = Dp.Unspecified
): Modifier {
    // Same precedence as createPaddingValues: side, then axis, then 0.dp. E.g. horizontal = 8.dp,
    // start = 2.dp gives start 2 and end 8.
    val resolvedStart = start.takeOrElse { horizontal }.takeOrElse { 0.dp }
    val resolvedTop = top.takeOrElse { vertical }.takeOrElse { 0.dp }
    val resolvedEnd = end.takeOrElse { horizontal }.takeOrElse { 0.dp }
    val resolvedBottom = bottom.takeOrElse { vertical }.takeOrElse { 0.dp }

    // Resolves to the imported foundation padding rather than this function, because explicit
    // imports outrank same-package declarations; removing that import would make this call
    // recurse.
    return padding(
        start = resolvedStart,
        top = resolvedTop,
        end = resolvedEnd,
        bottom = resolvedBottom
    )
}

/** [createPaddingValues] under the name most callers use. */
fun paddingValues(
    horizontal: Dp = Dp.Unspecified,
    vertical: Dp = Dp.Unspecified,
    start: Dp = Dp.Unspecified,
    top: Dp = Dp.Unspecified,
    end: Dp = Dp.Unspecified,
    bottom: Dp = Dp.Unspecified
): PaddingValues = createPaddingValues(horizontal, vertical, start, top, end, bottom)

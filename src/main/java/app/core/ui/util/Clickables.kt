/*
 * Compose Modifier extensions that chain a ClickableElement onto the receiver, with either a
 * fading or a rippling indication effect. Both pass enabled, label, role, interaction source and
 * the click callback through unchanged, and both pass false as the second constructor argument.
 */
package app.core.ui.util

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp

/**
 * Leaving alpha at its NaN default gives a fade alpha of 0.42f. Any explicit value, such as 0.2f,
 * passes straight into the Transform effect.
 */
fun Modifier.clickableFade(
    enabled: Boolean = true,
    label: String? = null,
    interactionSource: MutableInteractionSource? = null,
    role: Role? = null,
    alpha: Float = Float.NaN,
    onClick: () -> Unit
): Modifier =
    then(
        ClickableElement(
            interactionSource,
            false,
            enabled,
            label,
            role,
            // NaN falls back to the default fade alpha
            ClickableElement.IndicationEffect.Transform(alpha = if (alpha.isNaN()) 0.42f else alpha),
            onClick,
        )
    )

/**
 * The Ripple arguments are positional in the order bounded, radius, color, alpha. Unspecified
 * radius and color reach it as is, with no fallback applied here, unlike the fade alpha.
 */
fun Modifier.clickableRipple(
    enabled: Boolean = true,
    label: String? = null,
    interactionSource: MutableInteractionSource? = null,
    role: Role? = null,
    bounded: Boolean = true,
    radius: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
    alpha: Float = 0.06f,
    onClick: () -> Unit
): Modifier =
    then(
        ClickableElement(
            interactionSource,
            false,
            enabled,
            label,
            role,
            ClickableElement.IndicationEffect.Ripple(
                bounded,
                radius,
                color,
                alpha,
            ),
            onClick,
        )
    )

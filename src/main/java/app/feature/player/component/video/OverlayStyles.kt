/*
 * Shared visual constants for player overlays: a layered list of haze tints, a single haze tint,
 * and a ripple indication for touch feedback.
 */
package app.feature.player.component.video

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import dev.chrisbanes.haze.HazeTint

object OverlayStyles {
	val hazeStyles: List<HazeTint> = listOf(
		HazeTint(Color(0xFFE3E3E3), BlendMode.Overlay),
		HazeTint(Color(0x8C262626)),
		HazeTint(Color(0x0FFFFFFF)),
	)

	val hazeStyle = HazeTint(Color(0xF2212121))

	val indicationFactory: IndicationNodeFactory = ripple(color = Color(0x1AFFFFFF))
}

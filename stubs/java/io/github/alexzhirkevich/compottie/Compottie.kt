// Stand-in for compottie (io.github.alexzhirkevich:compottie), the Lottie animation renderer for
// Compose, which has no Android build served here. Only the members the app calls; plain: it reads
// a composition's size from its JSON and draws nothing.
package io.github.alexzhirkevich.compottie

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.float
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A parsed animation: its canvas size. */
class LottieComposition(val width: Float, val height: Float)

/** Where a composition comes from. */
fun interface LottieCompositionSpec {
    fun load(): LottieComposition

    companion object {
        /** A composition given as the text of its JSON file. */
        fun JsonString(jsonString: String): LottieCompositionSpec = LottieCompositionSpec {
            val root = Json.parseToJsonElement(jsonString).jsonObject
            LottieComposition(
                root["w"]?.jsonPrimitive?.float ?: 0f,
                root["h"]?.jsonPrimitive?.float ?: 0f,
            )
        }
    }
}

/** Loads the composition [spec] names; null until it is loaded. */
@Composable
fun rememberLottieComposition(spec: suspend () -> LottieCompositionSpec): State<LottieComposition?> =
    produceState<LottieComposition?>(null) { value = spec().load() }

/** The animation's progress, 0 to 1; the stand-in holds it at the start. */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    speed: Float = 1f,
    iterations: Int = 1,
): State<Float> = remember { mutableFloatStateOf(0f) }

/** A painter of the composition's size that draws nothing. */
@Composable
fun rememberLottiePainter(composition: LottieComposition?, progress: () -> Float): Painter =
    remember(composition) {
        object : Painter() {
            override val intrinsicSize: Size =
                if (composition == null) Size.Unspecified else Size(composition.width, composition.height)

            override fun DrawScope.onDraw() {}
        }
    }

/*
 * Remembers one AudioVolumeControl per composition, built from the current activity's audio
 * service, so volume state survives recomposition.
 */
package app.core.ui.util

import android.content.Context
import android.media.AudioManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberVolumeController(): VolumeController {
    val context = LocalComponentActivity.current
    return remember {
        AudioVolumeControl(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    }
}

package app.core.ui.util

import androidx.compose.runtime.FloatState

/** A level from 0 to 1 that can be read as state and set. */
interface VolumeHolder {
    val volume: FloatState

    fun setVolume(volume: Float)
}

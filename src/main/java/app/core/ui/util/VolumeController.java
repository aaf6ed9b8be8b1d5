package app.core.ui.util;

import androidx.compose.runtime.FloatState;

/**
 * Volume is exposed as a read-only FloatState and changed through the setter.
 */
public interface VolumeController {
    FloatState getVolume();

    void setVolume(float f);
}

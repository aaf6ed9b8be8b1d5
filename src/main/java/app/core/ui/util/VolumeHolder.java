package app.core.ui.util;

import androidx.compose.runtime.FloatState;

/**
 * This has the same shape as VolumeController: a readable FloatState plus a setter.
 */
public interface VolumeHolder {
    FloatState getVolume();

    void setVolume(float f);
}

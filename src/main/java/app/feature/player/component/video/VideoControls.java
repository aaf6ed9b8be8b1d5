/*
 * Contract for a video control overlay: support check, tap and double-tap gesture setup, progress,
 * hiding, visible area, and a readable playback-state flag.
 */
package app.feature.player.component.video;

import androidx.compose.ui.geometry.Rect;

import composestate.BooleanReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface VideoControls {

    boolean isSupported();

    void configureGestures(boolean isEnabled, Function0<Unit> onTap, Function0<Unit> onDoubleTap);

    void setProgress(float progress);

    void hideControls();

    void setVisibleArea(Rect rect);

    BooleanReader getPlaybackState();
}

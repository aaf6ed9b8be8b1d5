package top.calmetra.cycapp.ui.player;

import java.util.List;

/**
 * The lists are raw types, so callers must cast their elements. Duration is a long in
 * milliseconds, while position is an int.
 */
public abstract class PlayerUiState {
    public abstract String getCoverUrl();

    public abstract PlayerInfo getCurrentItem();

    public abstract long getDurationMs();

    public abstract List getEpisodes();

    public abstract boolean isPlaying();

    public abstract List getPlaylist();

    public abstract int getPosition();

    public abstract List getSources();

    public abstract String getTitle();
}

package top.calmetra.cycapp.ui.player.dao;

import app.video.VideoProgress;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Flow methods emit updates over time. Methods taking a Continuation are Kotlin suspend functions
 * and must run in a coroutine.
 */
public interface PlayStateDao {
    Flow observePlayState(int videoId);

    Flow observeAllPlayStates();

    Object savePlayState(VideoProgress videoProgress, Continuation $completion);

    Object setPlayState(int videoId, int videoIndex, boolean isLocal, Continuation $completion);
}

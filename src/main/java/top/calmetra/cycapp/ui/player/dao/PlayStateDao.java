/*
 * Declares play-state storage access. Two methods return Flows for observing stored progress, and
 * two take a Continuation and return their result through it.
 */
package top.calmetra.cycapp.ui.player.dao;

import app.video.VideoProgress;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface PlayStateDao {
    Flow<List<VideoProgress>> observePlayState(int videoId);

    Flow<Integer> observeAllPlayStates();

    /**
     * The result is delivered through the continuation as Unit, so callers get no value back.
     */
    Object savePlayState(VideoProgress videoProgress, Continuation<? super Unit> $completion);

    /**
     * The resulting VideoProgress comes back through the continuation, not as the direct return
     * value.
     */
    Object setPlayState(int videoId, int videoIndex, boolean isLocal, Continuation<? super VideoProgress> $completion);
}

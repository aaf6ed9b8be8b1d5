/*
 * Keeps the player screen's state in Compose state holders: the video detail, its episode list,
 * the selected episode index, the play source and any playback error. It loads that data from
 * VideoApi and drives the Player. loadVideoData fetches the detail, picks a source and an episode
 * index, then loads the episodes. playVideo resolves the episode URI, loads danmaku and starts the
 * player at the saved position. Progress is saved on two paths that share syncMutex and the
 * last-synced positions: listener ticks save to the database only, while changing episode or
 * source, or retiring, saves to the database and then the server.
 */
package cyc.feature.player

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.core.AppLogger
import app.core.DebugFlags
import app.entity.WatchHistoryEntity
import app.state.LoadState2
import app.state.dataOrNull
import cyc.core.danmaku.DanmakuLoader
import cyc.core.foundation.event.EventCenter
import cyc.core.foundation.event.showToast
import cyc.core.network.AuthSession
import cyc.core.player.Player
import cyc.core.foundation.concurrent.applicationScope
import cyc.core.foundation.event.showToastWarning
import cyc.core.foundation.event.showToastSuccess
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.data.domain.VideoId
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import cyc.core.ui.retained.RetainedScopeHolder2
import cyc.data.AppDatabase
import cyc.data.DataStores
import cyc.data.api.VideoApi
import app.data.domain.CollectionStatus
import app.data.domain.Episode
import app.data.domain.PlaySource
import app.data.domain.VideoDetail
import app.data.domain.WatchProgress
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.jetbrains.compose.resources.getString
import resources.Res
import resources.player_episodes_failed
import resources.player_episodes_failed_msg
import resources.player_load_failed
import resources.player_load_failed_msg
import resources.player_no_resource
import resources.player_no_source
import resources.player_uri_failed
import resources.player_uri_failed_msg

class PlayerStore : RetainedScopeHolder2(), AppLogger {

    /**
     * Must be set through setSelectedPlayer before onRetained, playVideo, buildSnapshot or a
     * saveProgress call that uses the default argument, since each of these reads it.
     */
    lateinit var player: Player
    /**
     * Has no setter in this class, so it must be assigned directly before playVideo or sendDanmaku
     * runs.
     */
    lateinit var danmakuPlayer: DanmakuLoader
    /**
     * While true, onPlaybackEnded does not auto-play the next episode. selectEpisode sets it when
     * moving to a lower index, and playNext clears it; a position tick below 95% of the duration
     * also clears it.
     */
    private var autoAdvance = false
    /**
     * Gates the listener's saves, so position ticks or pauses that arrive after onRetired write
     * nothing.
     */
    private var retained = false
    override val logTag = "PlayerStore"

    /**
     * A database write needs the position to have moved at least 5 s from the last database-synced
     * position; a server sync needs 2 s from the last server-synced position.
     */
    private val MIN_SYNC_DELTA_DB = 5.seconds
    private val MIN_SYNC_DELTA_SERVER = 2.seconds
    /**
     * The database mark is updated after every write attempt. The server mark is updated only
     * after a successful server sync, so a failed sync is tried again on the next call.
     */
    private var lastDatabaseSyncPosition: Duration = Duration.ZERO
    private var lastServerSyncPosition: Duration = Duration.ZERO
    /**
     * Serialises the writes from listener-driven saves and from syncBeforePlay, so two of them
     * cannot both pass the threshold check for the same position.
     */
    private val syncMutex = Mutex()

    // Player.PlayerListener reports play/pause as onBufferingChanged(isPlaying) and the position
    // ticks as onBufferedPositionChanged(position).
    private val playerListener = object : Player.PlayerListener {
        override fun onBufferingChanged(isPlaying: Boolean) {
            // A pause triggers a save right away, but it still only writes if shouldSync allows
            // it.
            if (!isPlaying && retained) coroutineScope.launch { saveProgress() }
        }

        override fun onPlaybackEnded() {
            coroutineScope.launch {
                // The auto-play setting is read when playback ends, so a change to it takes effect
                // for the next ending; the 500 ms delay comes before playNext(fromStart = true).
                if (canPlayNext && DataStores.settings().autoPlayNext().value && !autoAdvance) {
                    delay(500)
                    playNext(fromStart = true)
                }
            }
        }

        override fun onBufferedPositionChanged(position: Duration) {
            if (retained) {
                // Launches one save per tick; the 5 s database threshold in shouldSync drops most
                // of them.
                coroutineScope.launch { saveProgress(position) }
            }

            // Clear the flag once playback is clearly before the end of the episode
            if (autoAdvance) {
                val total = player.totalDuration.value
                if (total > Duration.ZERO) {
                    // Example: with a 24:00 total the cutoff is 22:48, so a tick at 10:00 clears
                    // the flag while one at 23:30 keeps it.
                    if (position < total * 0.95) {
                        autoAdvance = false
                    }
                }
            }
        }
    }

    // core state
    private val _detailState = mutableStateOf<LoadState2<VideoDetail>>(LoadState2.Idle)
    val detailState: LoadState2<VideoDetail> get() = _detailState.value

    private val _episodesState = mutableStateOf<LoadState2<List<Episode>>>(LoadState2.Idle)
    val episodesState: LoadState2<List<Episode>> get() = _episodesState.value

    private val _episodeIndex = mutableIntStateOf(-1)
    val episodeIndex: Int get() = _episodeIndex.intValue

    /**
     * Starts as Success holding null rather than Idle, as does the playback error state below.
     */
    private val _sourceState = mutableStateOf<LoadState2<PlaySource>>(LoadState2.Success(null))
    val sourceState: LoadState2<PlaySource> get() = _sourceState.value

    private val _playbackErrorState = mutableStateOf<LoadState2<Unit>>(LoadState2.Success(null))
    val playbackErrorState: LoadState2<Unit> get() = _playbackErrorState.value

    /**
     * Re-evaluates when the episode state or the index changes; readers are notified only when the
     * resulting Boolean changes.
     */
    private val _canPlayPrevious = derivedStateOf { canPlayPreviousOf() }
    val canPlayPrevious get() = _canPlayPrevious.value
    val canPlayNext get() = _canPlayNext.value

    private val _canPlayNext = derivedStateOf { canPlayNextOf() }

    private fun canPlayNextOf(): Boolean {
        val episodes = (_episodesState.value as? LoadState2.Success<List<Episode>>)?.data
        // Example: with 12 episodes lastIndex is 11, so index 10 gives true and 11 gives false;
        // the initial index of -1 also gives true once the episodes have loaded.
        return episodes != null && _episodeIndex.intValue < episodes.lastIndex
    }

    private fun canPlayPreviousOf(): Boolean {
        // Only checks the lower bound, so index 0 and the initial -1 both give false.
        return _episodesState.value is LoadState2.Success && _episodeIndex.intValue > 0
    }

    // The screen hands the store its player and danmaku player on every composition.
    fun setSelectedPlayer(player: Player) {
        this.player = player
    }

    fun detailStateSnapshot(): LoadState2<VideoDetail> = detailState

    fun sourceStateSnapshot(): LoadState2<PlaySource> = sourceState

    val playSourceState: LoadState2<PlaySource> get() = sourceState

    /** Plays the selected episode, resuming from its saved history. */
    suspend fun startPlayback() = playVideo()

    /**
     * Saves the position of the video being left, in the application scope so the sync outlives
     * the screen.
     */
    fun saveCurrentProgress() {
        // Uses applicationScope rather than the store's coroutineScope, so the database and server
        // sync keeps running after the screen's scope ends.
        applicationScope.launch { syncBeforePlay() }
    }

    /** Sends a danmaku at the current position; a toast tells how it went. */
    suspend fun sendDanmaku(text: String, color: Color) {
        // The ARGB Int of the colour is widened to Long, and the trimmed text is sent.
        danmakuPlayer.sendDanmaku(text.trim(), color.toArgb().toLong())
            .onSuccess { EventCenter.showToastSuccess("发送成功", 1.8.toDuration(DurationUnit.SECONDS)) }
            .onFailure { EventCenter.showToastWarning(it.message ?: "发送失败") }
    }

    // setters
    fun setEpisodeIndex(index: Int) {
        _episodeIndex.intValue = index
    }

    fun setEpisodesState(state: LoadState2<List<Episode>>) {
        _episodesState.value = state
    }

    fun setSourceState(state: LoadState2<PlaySource>) {
        _sourceState.value = state
    }

    fun setPlaybackErrorState(state: LoadState2<Unit>) {
        _playbackErrorState.value = state
    }

    fun setDetailState(state: LoadState2<VideoDetail>) {
        _detailState.value = state
    }

    // internal data types
    data class PlayStateSnapshot(
        val episodeIndex: Int,
        val detail: VideoDetail,
        val episode: Episode,
        val source: PlaySource,
        val position: Duration,
        val duration: Duration,
        val authSession: AuthSession
    )

    override fun onRetained() {
        super.onRetained()
        retained = true
        /**
         * retained is set before the listener is attached, so the first callback already passes
         * the retained check.
         */
        player.addListener(playerListener)
    }

    override fun onRetired() {
        super.onRetired()
        // Launched before retained is cleared and the listener removed; the snapshot is built when
        // the coroutine runs and reads the player's position at that moment.
        coroutineScope.launch {
            syncBeforePlay()
        }

        retained = false
        player.removeListener(playerListener)
    }

    private suspend fun loadDanmaku(detail: VideoDetail) {
        // Reads the current episodeIndex, so the index must already be updated when this is
        // called.
        danmakuPlayer.loadDanmaku(detail.id, detail.name, episodeIndex)
    }

    suspend fun loadEpisodes(videoId: VideoId, source: PlaySource) {
        VideoApi.getEpisodes(videoId, source)
            .onFailure { error ->
                this.error("Failed to load episodes", error)
                // Does not set a Loading state first. The message includes the error's own text
                // when it has one and falls back to a generic string otherwise.
                setEpisodesState(
                    LoadState2.Error(
                        message = error.message?.let { getString(Res.string.player_episodes_failed_msg, it) }
                            ?: getString(Res.string.player_episodes_failed),
                        throwable = error
                    )
                )
            }.onSuccess { episodes ->
                setEpisodesState(LoadState2.Success(episodes))
            }
    }

    suspend fun loadVideoData(videoId: VideoId) {
        // On the no-source branches below, only the source state receives the error; the detail
        // state is left as Loading.
        setDetailState(LoadState2.Loading)

        val detail = VideoApi.getVideoDetail(videoId).getOrElse { error ->
            setDetailState(
                LoadState2.Error(
                    message = error.message?.let { getString(Res.string.player_load_failed_msg, it) }
                        ?: getString(Res.string.player_load_failed),
                    throwable = error
                )
            )
            this.error("Failed to load video detail", error)
            return
        }

        if (detail.playSources.isEmpty()) {
            setSourceState(LoadState2.Error(message = getString(Res.string.player_no_resource)))
            return
        }

        val source = detail.selectPlaySource()
        if (source == null) {
            setSourceState(LoadState2.Error(message = getString(Res.string.player_no_source)))
            return
        }

        setSourceState(LoadState2.Success(source))
        // Passes the current index, which is -1 before any selection, together with the chosen
        // source to the detail's own selection logic.
        setEpisodeIndex(detail.selectEpisodeIndex(_episodeIndex.intValue, source))
        loadEpisodes(videoId, source)
        // Set only after loadEpisodes has returned, so when the detail reads as Success the
        // episode state has already settled on Success or Error.
        setDetailState(LoadState2.Success(detail))
    }

    private fun buildSnapshot(): PlayStateSnapshot? {
        // Returns null unless the detail, the episode at the current index, the source and a valid
        // session are all available; the position and duration come from the player at the time of
        // the call.
        val detail = detailState.dataOrNull() ?: return null

        val episode = episodesState.dataOrNull()?.getOrNull(episodeIndex) ?: return null

        val source = sourceState.dataOrNull() ?: return null

        val authSession = DataStores.auth().session().value
        // No snapshot while the session is invalid
        if (authSession.invalid) return null

        return PlayStateSnapshot(
            episodeIndex = episodeIndex,
            detail = detail,
            episode = episode,
            source = source,
            position = player.currentPosition.value,
            duration = player.totalDuration.value,
            authSession = authSession
        )
    }

    /**
     * Whether the position moved far enough since the last database or server sync.
     */
    private fun shouldSync(
        position: Duration,
        duration: Duration,
        toServer: Boolean
    ): Boolean {
        // A zero position, or an unknown zero duration such as right after loading, never syncs.
        if (position <= Duration.ZERO || duration <= Duration.ZERO) return false

        val lastSync = if (toServer) lastServerSyncPosition else lastDatabaseSyncPosition
        val minDelta = if (toServer) MIN_SYNC_DELTA_SERVER else MIN_SYNC_DELTA_DB
        // absoluteValue makes backward seeks count as well. Example: with the last mark at 120 s,
        // a position of 117 s moves 3 s, which passes the server threshold but not the database
        // one.
        return (position - lastSync).absoluteValue >= minDelta
    }

    private suspend fun performSync(stateSnapshot: PlayStateSnapshot, toServer: Boolean) {
        if (!shouldSync(
                stateSnapshot.position,
                stateSnapshot.duration,
                toServer
            )
        ) {
            if (DebugFlags.isEnabled()) {
                debug("Skipping sync: position change too small")
            }
            return
        }

        val destination = if (toServer) "server" else "database"
        if (DebugFlags.isEnabled()) {
            debug(
                "Saving watch history to $destination (uid=${stateSnapshot.authSession.userId ?: -1}): " +
                        "${stateSnapshot.detail.name} EP${stateSnapshot.episodeIndex + 1} " +
                        "at ${stateSnapshot.position.inWholeSeconds}s/${stateSnapshot.duration.inWholeSeconds}s"
            )
        }

        val progress = WatchProgress(
            position = stateSnapshot.position,
            duration = stateSnapshot.duration
        )
        // The check above is cheap and avoids waiting on the lock, but another coroutine may have
        // written while this one waited, so the check runs again under the lock.
        syncMutex.withLock {
            // Re-check under the lock before writing
            if (!shouldSync(
                    stateSnapshot.position,
                    stateSnapshot.duration,
                    toServer
                )
            ) {
                return@withLock
            }

            // Every sync writes the database first, even when the target is the server, with
            // isSyncedToServer set to false. A failed write is logged and not rethrown, so a
            // server sync still goes ahead.
            try {
                AppDatabase.getInstance().watchHistoryDao()
                    .saveItem(
                        WatchHistoryEntity(
                            userId = stateSnapshot.authSession.userId ?: -1,
                            videoId = stateSnapshot.detail.id,
                            videoTitle = stateSnapshot.detail.name,
                            videoThumbnail = stateSnapshot.detail.coverUrl,
                            episodeIndex = stateSnapshot.episodeIndex,
                            episodeTitle = stateSnapshot.episode.name,
                            episodeCount = stateSnapshot.source.episodeCount,
                            sourceCode = stateSnapshot.source.sourceCode,
                            progress = progress,
                            isSyncedToServer = false
                        )
                    )
                if (DebugFlags.isEnabled()) {
                    debug("Successfully saved watch history to database")

                }
            } catch (error: Exception) {
                this@PlayerStore.error("Failed to save watch history to database", error)
            }

            // The database path records its mark and stops here; the server path never updates the
            // database mark.
            if (!toServer) {
                lastDatabaseSyncPosition = stateSnapshot.position
                return@withLock
            }

            VideoApi.syncWatchHistory(
                videoId = stateSnapshot.detail.id,
                episodeIndex = stateSnapshot.episodeIndex,
                episodeTitle = stateSnapshot.episode.name,
                source = stateSnapshot.source,
                watchProgress = stateSnapshot.position,
                totalDuration = stateSnapshot.duration
            ).onSuccess {
                if (DebugFlags.isEnabled()) {
                    debug("Successfully synced watch history to server")

                }
                // Only a success moves the server mark; a failure is logged and leaves it
                // unchanged.
                lastServerSyncPosition = stateSnapshot.position
            }.onFailure { error ->
                this.error("Failed to sync watch history to server", error)
            }
        }
    }

    suspend fun saveProgress(position: Duration = player.currentPosition.value) {
        // The default argument reads the player's position when saveProgress is called, while
        // listener ticks pass the tick's own position. copy replaces only the position, so the
        // duration still comes from the player.
        performSync(buildSnapshot()?.copy(position = position) ?: return, false)
    }

    fun selectEpisode(index: Int, fromStart: Boolean = false) {
        // Selecting the current index does nothing.
        if (index == episodeIndex) return

        coroutineScope.launch {
            // Runs before the index changes, so the snapshot still describes the episode being
            // left.
            syncBeforePlay()
            // Set to true only when moving to a lower index.
            autoAdvance = index < episodeIndex
            setEpisodeIndex(index)
            playVideo(fromStart)
        }
    }

    fun playPrevious() {
        if (!canPlayPrevious) return

        // Passes fromStart = false, so the earlier episode resumes from its saved history.
        selectEpisode(episodeIndex - 1)
    }

    fun playNext(fromStart: Boolean = false) {
        if (!canPlayNext) return

        // Same order as selectEpisode: sync the episode being left, then move the index, then
        // play.
        coroutineScope.launch {
            syncBeforePlay()
            autoAdvance = false
            setEpisodeIndex(episodeIndex + 1)
            playVideo(fromStart)
        }
    }

    suspend fun syncBeforePlay() {
        // Writes to the database and then syncs to the server, each subject to its own threshold.
        performSync(buildSnapshot() ?: return, true)
    }

    fun switchPlaySource(videoId: VideoId, source: PlaySource) {
        // Choosing the source that is already selected, judged by equality, does nothing.
        if (source == sourceState.dataOrNull()) return

        coroutineScope.launch {
            EventCenter.showToast("正在切换至 ${source.name} 播放源…")
            syncBeforePlay()

            setSourceState(LoadState2.Success(source))
            // Example: a new source with 10 episodes and a current index of 12 resets the index to
            // 0, while an index of 9 is kept.
            if (source.episodeCount <= episodeIndex) {
                setEpisodeIndex(0)
            }

            loadEpisodes(videoId, source)
            // Checked after loadEpisodes returns, so it reflects the result for the new source.
            if (episodesState is LoadState2.Success) {
                playVideo(fromStart = false)
            }
        }
    }

    fun updateCollectionStatus(status: CollectionStatus) {
        // Changes only the local detail state; nothing is sent to the server here.
        val detail = detailState.dataOrNull() ?: return
        setDetailState(LoadState2.Success(detail.copy(collectionStatus = status)))
    }

    suspend fun playVideo(fromStart: Boolean = false) {
        // Returns without any state change when the detail or the episode at the current index is
        // missing; only a URI failure sets the playback error state.
        val detail = detailState.dataOrNull() ?: return
        val episode = episodesState.dataOrNull()?.getOrNull(episodeIndex) ?: return
        val uri = episode.resolveUri().getOrElse { error ->
            setPlaybackErrorState(
                LoadState2.Error(
                    message = error.message?.let { getString(Res.string.player_uri_failed_msg, it) }
                        ?: getString(Res.string.player_uri_failed),
                    throwable = error
                )
            )
            return
        }

        // Suspends until danmaku has loaded, before the player is asked to load.
        loadDanmaku(detail)

        // Starting from the beginning skips the source lookup and the saved history entirely.
        if (fromStart) {
            player.load(
                uri = uri,
                startAt = Player.DEFAULTS.defaultDuration,
                autoPlay = true
            )
            return
        }

        val source = sourceState.dataOrNull() ?: return
        // Example: with a 24:00 total, 23:00 watched is at least 95% (22:48), so playback restarts
        // at the default; 20:00 watched resumes at 20:00. Without any history the default is used
        // as well.
        val watchedDuration = detail.getPlayHistory(episodeIndex, source)?.let { history ->
            if (history.totalDuration > Duration.ZERO &&
                history.watchedDuration >= history.totalDuration * 0.95
            ) {
                Player.DEFAULTS.defaultDuration
            } else {
                history.watchedDuration
            }
        } ?: Player.DEFAULTS.defaultDuration
        player.load(
            uri = uri,
            startAt = watchedDuration,
            autoPlay = true
        )
    }
}

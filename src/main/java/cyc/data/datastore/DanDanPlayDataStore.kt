/*
 * Keeps a per-video enabled flag and per-episode records in a Preferences DataStore, with
 * in-memory maps in front of it. Reads check the map first, then read the stored value and fill
 * the map. Writes update the map before persisting. markUpdated stamps an episode so that
 * getEpisodeInfo returns null for five minutes, or until saveEpisode clears the stamp.
 */
package cyc.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.data.domain.DanDanPlayEpisode
import app.data.domain.VideoId
import jsonconfig.defaultJson
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@OptIn(ExperimentalTime::class)
class DanDanPlayDataStore(private val dataStore: DataStore<Preferences>) {

    private val episodeCache = ConcurrentHashMap<String, DanDanPlayEpisode>()
    private val enabledCache = ConcurrentHashMap<Int, Boolean>()
    /**
     * Uses the same keys as episodeCache. An entry hides that episode from getEpisodeInfo until
     * CACHE_TTL has passed since markUpdated.
     */
    private val updateTimes = ConcurrentHashMap<String, Instant>()

    companion object {
        private val CACHE_TTL = 5.minutes

        private fun enabledKey(videoID: Int) = booleanPreferencesKey("dandanplay_enabled_$videoID")
        private fun episodeKey(videoID: Int, episodeIndex: Int) = stringPreferencesKey("dandanplay_${videoID}_ep$episodeIndex")
    }

    suspend fun isEnabled(videoId: VideoId): Boolean {
        enabledCache[videoId.value]?.let { return it }
        // A missing key defaults to true, so a video counts as enabled until false is saved.
        val enabled = dataStore.data.first()[enabledKey(videoId.value)] ?: true
        enabledCache[videoId.value] = enabled
        return enabled
    }

    fun observeEnabled(videoId: VideoId): Flow<Boolean> =
        dataStore.data.map { it[enabledKey(videoId.value)] ?: true }.onEach { enabledCache[videoId.value] = it }

    suspend fun saveEnabled(videoId: VideoId, enabled: Boolean) {
        // The map is set before the edit finishes, so isEnabled sees the new value while the write
        // is still pending.
        enabledCache[videoId.value] = enabled
        dataStore.edit {
            it[enabledKey(videoId.value)] = enabled
        }
    }

    suspend fun getEpisodeInfo(videoId: VideoId, episodeIndex: Int): DanDanPlayEpisode? {
        val id = "${videoId}_$episodeIndex"
        // For example, after a mark at t=0, a call at t=3 min returns null, while a call at t=6
        // min drops the mark and goes on to the lookup.
        updateTimes[id]?.let {
            // Entries marked within the TTL are reported as absent
            if (Clock.System.now() - it < CACHE_TTL) return null
            updateTimes.remove(id)
        }
        episodeCache[id]?.let { return it }
        val json = dataStore.data.first()[episodeKey(videoId.value, episodeIndex)]
        val episode = if (json != null) {
            try {
                defaultJson.decodeFromString<DanDanPlayEpisode>(json)
            } catch (e: Exception) {
                // A record that fails to decode is treated as absent and is not cached.
                null
            }
        } else {
            null
        }
        // Only found episodes are cached, so a missing one re-reads storage on every call.
        return episode?.apply { episodeCache[id] = this }
    }

    suspend fun saveEpisode(videoId: VideoId, episodeIndex: Int, episode: DanDanPlayEpisode) {
        val id = "${videoId}_$episodeIndex"
        episodeCache[id] = episode
        // Clearing the mark makes the saved episode visible at once.
        updateTimes.remove(id)
        val serialized = defaultJson.encodeToString(DanDanPlayEpisode.serializer(), episode)
        dataStore.edit {
            it[episodeKey(videoId.value, episodeIndex)] = serialized
        }
    }

    fun markUpdated(videoId: VideoId, episodeIndex: Int) {
        // Leaves episodeCache and storage untouched.
        updateTimes["${videoId}_$episodeIndex"] = Clock.System.now()
    }

}

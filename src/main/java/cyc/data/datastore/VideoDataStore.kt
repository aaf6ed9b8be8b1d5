/*
 * Keeps the video player and danmaku settings in a Preferences DataStore. Each setting is a
 * StateFlow that collects eagerly in the application scope and holds a fixed initial value until
 * DataStore first emits. Suspend setters write single keys through dataStore.edit, and the running
 * collectors then carry the new value into the matching StateFlow. Alias properties and functions
 * return those same StateFlow instances under other names, so every name for a setting reads one
 * shared value.
 */
package cyc.data.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import cyc.core.foundation.concurrent.AppDispatchers2
import app.data.domain.DanmakuDisplayArea
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class VideoDataStore(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * These key names are the identifiers stored on disk, so renaming one leaves earlier values
     * under the old name unread.
     */
    companion object {
        internal val danmakuEnabledKey = booleanPreferencesKey("danmaku_enabled")
        internal val danmakuOpacityKey = floatPreferencesKey("danmaku_opacity")
        internal val danmakuTextScaleKey = floatPreferencesKey("danmaku_text_scale")
        internal val danmakuBlockBottomKey = booleanPreferencesKey("danmaku_block_bottom")
        internal val danmakuBlockTopKey = booleanPreferencesKey("danmaku_block_top")
        internal val danmakuBlockScrollKey = booleanPreferencesKey("danmaku_block_scroll")
        internal val danmakuBlockColorKey = booleanPreferencesKey("danmaku_block_color")
        internal val danmakuDisplayAreaKey = intPreferencesKey("danmaku_display_area")
        internal val playbackSpeedKey = floatPreferencesKey("playback_speed")
        internal val autoPlayNextKey = booleanPreferencesKey("auto_play_next")

        internal val superResolutionEnabledKey =
            booleanPreferencesKey("super_resolution_enabled")
        internal val longPressSpeedMultiplierKey =
            floatPreferencesKey("long_press_speed_multiplier")
        internal val adFreeExpiresAtKey =
            longPreferencesKey("ad_free_expires_at")
    }

    /**
     * SharingStarted.Eagerly starts collecting when the object is built and keeps collecting for
     * the whole application scope. Because mapNotNull drops emissions where the key is absent, a
     * setting that was never written stays at true. A key removed later leaves the last value in
     * place rather than returning to true.
     */
    val danmakuEnabled: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[danmakuEnabledKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = true)

    /**
     * Neither this flow nor setDanmakuOpacity enforces a range, so whatever float was stored is
     * what collectors receive.
     */
    val danmakuOpacity: StateFlow<Float> =
        dataStore.data
            .mapNotNull { it[danmakuOpacityKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = 0.8f)

    val danmakuTextScale: StateFlow<Float> =
        dataStore.data
            .mapNotNull { it[danmakuTextScaleKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = 1.0f)

    val danmakuBlockBottom: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[danmakuBlockBottomKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = false)

    val danmakuBlockTop: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[danmakuBlockTopKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = false)

    val danmakuBlockScroll: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[danmakuBlockScrollKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = false)

    val danmakuBlockColor: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[danmakuBlockColorKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = false)

    /**
     * The setting is stored as an Int and turned back through DanmakuDisplayArea::fromValue. An
     * absent key, or a null result from that lookup, gives no emission, so the flow keeps
     * DanmakuDisplayArea.Default or the previous area.
     */
    val danmakuDisplayArea: StateFlow<DanmakuDisplayArea> =
        dataStore.data
            .mapNotNull { it[danmakuDisplayAreaKey]?.let(DanmakuDisplayArea::fromValue) }
            .flowOn(Dispatchers.IO)
            .stateIn(
                AppDispatchers2.applicationScope(),
                SharingStarted.Eagerly,
                initialValue = DanmakuDisplayArea.Default
            )

    val playbackSpeed: StateFlow<Float> =
        dataStore.data
            .mapNotNull { it[playbackSpeedKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = 1.0f)

    val autoPlayNext: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[autoPlayNextKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(AppDispatchers2.applicationScope(), SharingStarted.Eagerly, initialValue = true)

    val superResolutionEnabled: StateFlow<Boolean> =
        dataStore.data
            .mapNotNull { it[superResolutionEnabledKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = AppDispatchers2.applicationScope(),
                started = SharingStarted.Eagerly,
                initialValue = false,
            )

    /**
     * This flow alone uses map with a 0L fallback instead of mapNotNull, so removing the key
     * brings it back to 0L. For example, a stored 5000 followed by clearAll makes the next
     * emission 0L, while the other flows keep their last values.
     */
    val adFreeExpiresAt: StateFlow<Long> =
        dataStore.data
            .map { it[adFreeExpiresAtKey] ?: 0L }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = AppDispatchers2.applicationScope(),
                started = SharingStarted.Eagerly,
                initialValue = 0L,
            )

    /**
     * Holds 2.0f until a stored multiplier is read.
     */
    val longPressSpeedMultiplier: StateFlow<Float> =
        dataStore.data
            .mapNotNull { it[longPressSpeedMultiplierKey] }
            .flowOn(Dispatchers.IO)
            .stateIn(
                scope = AppDispatchers2.applicationScope(),
                started = SharingStarted.Eagerly,
                initialValue = 2.0f,
            )

    // The settings under the names their callers use.
    val danmakuFontScale: StateFlow<Float> get() = danmakuTextScale
    /**
     * Each alias is a getter that returns the same StateFlow, so it adds no new collection and
     * always matches the main property.
     */
    val blockBottomDanmaku: StateFlow<Boolean> get() = danmakuBlockBottom
    val blockTopDanmaku: StateFlow<Boolean> get() = danmakuBlockTop
    val blockScrollDanmaku: StateFlow<Boolean> get() = danmakuBlockScroll
    val blockColorDanmaku: StateFlow<Boolean> get() = danmakuBlockColor
    val danmakuBottomBlocked: StateFlow<Boolean> get() = danmakuBlockBottom
    val danmakuTopBlocked: StateFlow<Boolean> get() = danmakuBlockTop
    val danmakuScrollBlocked: StateFlow<Boolean> get() = danmakuBlockScroll
    val danmakuColorBlocked: StateFlow<Boolean> get() = danmakuBlockColor
    /**
     * Returns the playbackSpeed flow itself, not a copy.
     */
    fun defaultPlaybackSpeed(): StateFlow<Float> = playbackSpeed
    // The player screen hands this to rememberPlayer, whose one stored switch is super resolution.
    val playerToggle: StateFlow<Boolean> get() = superResolutionEnabled
    fun autoPlayNext(): StateFlow<Boolean> = autoPlayNext
    fun longPressSpeedMultiplier(): StateFlow<Float> = longPressSpeedMultiplier

    /**
     * The adFreeExpiresAt property already produces a JVM getter named getAdFreeExpiresAt. Without
     * this JvmName, the function's JVM signature would clash with that getter.
     */
    @JvmName("adFreeExpiresAtFlow")
    fun getAdFreeExpiresAt(): Flow<Long> = adFreeExpiresAt

    /**
     * These forward to the setDanmakuBlock* setters, so either name writes the same key.
     */
    suspend fun setDanmakuBottomBlocked(blocked: Boolean) = setDanmakuBlockBottom(blocked)
    suspend fun setDanmakuTopBlocked(blocked: Boolean) = setDanmakuBlockTop(blocked)
    suspend fun setDanmakuScrollBlocked(blocked: Boolean) = setDanmakuBlockScroll(blocked)
    suspend fun setDanmakuColorBlocked(blocked: Boolean) = setDanmakuBlockColor(blocked)

    /**
     * Puts the danmaku panel's settings back to their initial values. The values are written
     * rather than removed, since the mapNotNull flows would not follow a removal.
     */
    suspend fun resetDanmakuSettings() {
        // A single edit writes all seven keys in one transaction, so collectors see one consistent
        // snapshot. danmakuEnabled, playback and other settings are not touched.
        dataStore.edit {
            it[danmakuOpacityKey] = 0.8f
            it[danmakuTextScaleKey] = 1.0f
            it[danmakuBlockBottomKey] = false
            it[danmakuBlockTopKey] = false
            it[danmakuBlockScrollKey] = false
            it[danmakuBlockColorKey] = false
            it[danmakuDisplayAreaKey] = DanmakuDisplayArea.Default.value
        }
    }

    /**
     * Takes the value in milliseconds, as the parameter name says. The adFreeExpiresAt flow
     * reports whatever is stored, with no check against the current time.
     */
    suspend fun setAdFreeExpiresAt(timestampMillis: Long) {
        dataStore.edit {
            it[adFreeExpiresAtKey] = timestampMillis
        }
    }

    /**
     * The edit call suspends until the write has finished. The StateFlow is updated afterwards by
     * its collector, not by this call, so it can briefly still show the old value.
     */
    suspend fun setAutoPlayNext(enabled: Boolean) {
        dataStore.edit {
            it[autoPlayNextKey] = enabled
        }
    }

    suspend fun setDanmakuBlockBottom(blocked: Boolean) {
        dataStore.edit {
            it[danmakuBlockBottomKey] = blocked
        }
    }

    suspend fun setDanmakuBlockColor(blocked: Boolean) {
        dataStore.edit {
            it[danmakuBlockColorKey] = blocked
        }
    }

    suspend fun setDanmakuBlockScroll(blocked: Boolean) {
        dataStore.edit {
            it[danmakuBlockScrollKey] = blocked
        }
    }

    suspend fun setDanmakuBlockTop(blocked: Boolean) {
        dataStore.edit {
            it[danmakuBlockTopKey] = blocked
        }
    }

    /**
     * Only the area's Int value is stored. Reading it back depends on fromValue recognising that
     * same Int.
     */
    suspend fun setDanmakuDisplayArea(area: DanmakuDisplayArea) {
        dataStore.edit {
            it[danmakuDisplayAreaKey] = area.value
        }
    }

    suspend fun setDanmakuEnabled(enabled: Boolean) {
        dataStore.edit {
            it[danmakuEnabledKey] = enabled
        }
    }

    /**
     * The opacity is stored exactly as given, with no clamping.
     */
    suspend fun setDanmakuOpacity(opacity: Float) {
        dataStore.edit {
            it[danmakuOpacityKey] = opacity
        }
    }

    /**
     * The danmakuTextScale flow and its danmakuFontScale alias both show this value.
     */
    suspend fun setDanmakuTextScale(scale: Float) {
        dataStore.edit {
            it[danmakuTextScaleKey] = scale
        }
    }

    suspend fun setPlaybackSpeed(speed: Float) {
        dataStore.edit {
            it[playbackSpeedKey] = speed
        }
    }

    /**
     * This one key backs both superResolutionEnabled and the playerToggle alias.
     */
    suspend fun setSuperResolutionEnabled(enabled: Boolean) {
        dataStore.edit {
            it[superResolutionEnabledKey] = enabled
        }
    }

    /**
     * Clearing removes every key. Because the mapNotNull flows skip absent keys, they keep showing
     * their last in-memory values until a setter writes again. Only adFreeExpiresAt drops to 0L.
     */
    suspend fun clearAll() {
        dataStore.edit { it.clear() }
    }
}

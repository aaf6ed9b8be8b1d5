/*
 * Keeps per-anime titles, enabled flags, episode progress and episode titles in one private
 * SharedPreferences file, with both ids built into each key. Titles and enabled flags are also
 * held in in-memory maps that fill on write and on first read. init must run before any other
 * call, because every other method uses the lateinit field.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object AppPreferences {

    /**
     * This is set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    // In-memory caches of values already read from or written to preferences
    private val titleCache = LinkedHashMap<Int, String?>()
    private val enabledCache = LinkedHashMap<Int, Boolean>()

    fun init(context: Context) {
        sharedPreferences = context.getSharedPreferences("DandanPlayKV", Context.MODE_PRIVATE)
    }

    /**
     * apply writes to disk asynchronously, but the cache update makes the new title visible to
     * getTitle at once.
     */
    fun saveTitle(animeId: Int, title: String) {
        sharedPreferences.edit().putString("title_$animeId", title).apply()

        titleCache[animeId] = title
    }

    fun getTitle(animeId: Int): String? {
        // containsKey is used so that a cached null for a missing title is returned without
        // reading preferences again.
        if (titleCache.containsKey(animeId)) return titleCache[animeId]

        val title = sharedPreferences.getString("title_$animeId", null)

        titleCache[animeId] = title

        return title
    }

    fun setEnabled(animeId: Int, enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean("enabled_$animeId", enabled)
        }

        enabledCache[animeId] = enabled
    }

    /**
     * A missing flag defaults to true and is cached, so later changes made outside setEnabled are
     * not seen.
     */
    fun isEnabled(animeId: Int): Boolean {
        enabledCache[animeId]?.also { return it }

        val enabled = sharedPreferences.getBoolean("enabled_$animeId", true)

        enabledCache[animeId] = enabled

        return enabled
    }

    fun saveEpisodeProgress(animeId: Int, episodeId: Int, episodeIndex: Int, progress: Int) {
        sharedPreferences.edit {
            // The episode index is stored under the episode_ key and the progress under the
            // episodeIndex_ key; getEpisodeProgress reads them back in the same order.
            putInt("episode_${animeId}_$episodeId", episodeIndex)
            putInt("episodeIndex_${animeId}_$episodeId", progress)
        }
    }

    /**
     * Returns [episodeIndex, progress], with -1 for each value never saved, so an unsaved anime 3
     * episode 7 gives [-1, -1].
     */
    fun getEpisodeProgress(animeId: Int, episodeId: Int): List<Int> {
        return listOf(
            sharedPreferences.getInt("episode_${animeId}_$episodeId", -1),
            sharedPreferences.getInt("episodeIndex_${animeId}_$episodeId", -1)
        )
    }

    fun saveEpisodeTitles(
        animeId: Int,
        episodeId: Int,
        animeTitle: String,
        episodeTitle: String
    ) {
        // The _animeTitle and _episodeTitle suffixes keep these keys apart from the progress key
        // that shares the episodeIndex_ prefix.
        sharedPreferences.edit {
            putString("episodeIndex_${animeId}_${episodeId}_animeTitle", animeTitle)
            putString("episodeIndex_${animeId}_${episodeId}_episodeTitle", episodeTitle)
        }
    }

    /**
     * Returns [animeTitle, episodeTitle], with null for a missing title; these values are read
     * straight from preferences and are not cached.
     */
    fun getEpisodeTitles(animeId: Int, episodeId: Int): List<String?> {
        return listOf(
            sharedPreferences.getString("episodeIndex_${animeId}_${episodeId}_animeTitle", null),
            sharedPreferences.getString("episodeIndex_${animeId}_${episodeId}_episodeTitle", null)
        )
    }

}

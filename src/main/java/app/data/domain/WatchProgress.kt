package app.data.domain

import kotlin.time.Duration

import kotlinx.serialization.Serializable

/**
 * Defaults to completed from 95% on: a 40-minute video counts as completed from 38 minutes.
 */
@Serializable
data class WatchProgress(
    val position: Duration,
    val duration: Duration,
    // Completed once at least 95% of the duration has been watched
    val isCompleted: Boolean = position >= duration * 0.95,
)

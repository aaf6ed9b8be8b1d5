package app.data.domain

import androidx.compose.runtime.Immutable

/**
 * Compose treats this as stable, so unchanged values can skip recomposition.
 */
@Immutable
enum class CollectionStatus {
    None,      // 未收藏
    Watching,  // 在看
    Plan,      // 想看
    Completed  // 看过
}

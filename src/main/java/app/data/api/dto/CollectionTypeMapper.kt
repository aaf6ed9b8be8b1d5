/*
 * Maps each CollectionTypeDto value to a domain CollectionStatus through an exhaustive when.
 */
package app.data.api.dto

import app.data.domain.CollectionStatus

/**
 * DTO 转换器：将 CollectionTypeDto 转换为 Domain 模型 CollectionStatus
 */
fun CollectionTypeDto.toCollectionStatus(): CollectionStatus {
    return when (this) {
        // NotLogin and Uncollected both map to None. With no else branch, adding a value without a
        // branch stops compilation.
        CollectionTypeDto.NotLogin -> CollectionStatus.None
        CollectionTypeDto.Uncollected -> CollectionStatus.None
        CollectionTypeDto.Doing -> CollectionStatus.Watching
        CollectionTypeDto.Intend -> CollectionStatus.Plan
        CollectionTypeDto.Done -> CollectionStatus.Completed
    }
}

/*
 * Pairs a numeric type id with its type name.
 */
package top.calmetra.model

data class VideoType(
    val typeId: Int,
    val typeName: String,
)

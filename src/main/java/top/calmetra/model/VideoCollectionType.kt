/*
 * Maps each video collection status to an integer code, UNCOLLECTED being -1.
 */
package top.calmetra.model

enum class VideoCollectionType(val value: Int) {
    UNCOLLECTED(-1),
    DOING(0),
    INTEND(1),
    DONE(2)
}

/*
 * Collection states, each mapped to an explicit integer value from 0 to 4.
 */
package top.calmetra.network.model

enum class CollectionType(val value: Int) {
    UNCOLLECTED(0),
    NOT_LOGIN(1),
    DOING(2),

    INTEND(3),
    DONE(4);
}

/*
 * Adapts a kotlinx-io source to the w_2 reader base, reporting end of input once the source is
 * exhausted.
 */
package app.json.stream

import kotlinx.io.v_2
import kotlinx.io.y_2
import kotlinx.serialization.json.internal.w_2

class SourceJsonReader(private val source: v_2) : w_2() {

    override fun b(): Boolean = source.exhausted()
    override fun c(): Int = y_2.d(source)
}

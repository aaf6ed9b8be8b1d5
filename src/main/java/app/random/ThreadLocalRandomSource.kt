/*
 * Adapts ThreadLocalRandom to kotlin.random.Random by subclassing the standard library's internal
 * AbstractPlatformRandom, which the Suppress annotation makes reachable. Each method calls
 * ThreadLocalRandom.current() afresh, so it uses the calling thread's generator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

/**
 * Kotlin platform random that delegates directly to java.util.concurrent.ThreadLocalRandom.
 */
internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Throws IllegalArgumentException when until is not positive.
     */
    override fun nextLong(until: Long): Long = ThreadLocalRandom.current().nextLong(until)

    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)

    override val impl: Random get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double = ThreadLocalRandom.current().nextDouble(until)

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}

/*
 * Delegates to the JDK exact operations, which throw ArithmeticException on overflow instead of
 * wrapping.
 */
package app.math;

public abstract class ExactMath {

    /**
     * For example, 65536 * 65536 exceeds the int range and throws.
     */
    public static final int multiplyExact(int a, int b) {
        return Math.multiplyExact(a, b);
    }

    public static final long multiplyExact(long a, long b) {
        return Math.multiplyExact(a, b);
    }

    public static final long addExact(long a, long b) {
        return Math.addExact(a, b);
    }
}

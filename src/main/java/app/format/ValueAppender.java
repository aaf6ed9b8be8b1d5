/*
 * Declares one appendTo operation and a static helper that fills in default arguments before
 * calling it.
 */
package app.format;

public interface ValueAppender {

    // 默认参数调用：mask 第 3 位置位时 flag 取默认值 false
    static void appendToDefault(ValueAppender appender, Object value, Appendable appendable, boolean flag, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: format");
        }
        // Example: mask 6 has bit 4 set, so flag becomes false, while mask 3 keeps the caller's
        // flag. A non-null marker throws before this point.
        if ((mask & 4) != 0) {
            flag = false;
        }
        appender.appendTo(value, appendable, flag);
    }

    void appendTo(Object value, Appendable appendable, boolean flag);
}

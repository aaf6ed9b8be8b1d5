/*
 * Groups added integers into runs of consecutive values: add either extends the open span or
 * closes it, and drain flushes the last one.
 */
package app.range;

import app.spans.Span;

import java.util.ArrayList;
import java.util.List;

/**
 * 把连续的数字合并为区间，-239 表示当前没有区间
 */
public final class RangeCollector {

    public final ArrayList ranges = new ArrayList();
    public int rangeStart = -239;
    public int rangeEnd = -239;

    public final List drain() {
        if (rangeStart != -239) {
            ranges.add(new Span(rangeStart, rangeEnd));
        }
        rangeStart = -239;
        rangeEnd = -239;
        return ranges;
    }

    public final void add(int number) {
        // Example: adding 3, 4, 5 and 8, then draining, yields Span(3,5) and Span(8,8). drain does
        // not clear ranges, so later spans are appended to the same list.
        if (rangeEnd + 1 == number) {
            rangeEnd = number;
            return;
        }
        if (rangeStart != -239) {
            ranges.add(new Span(rangeStart, rangeEnd));
        }
        rangeStart = number;
        rangeEnd = number;
    }
}

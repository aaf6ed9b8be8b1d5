/*
 * Pair of start and end ints, with no check on their order.
 */
package pairs;

public class Range {
    public int start;
    public int end;

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

}

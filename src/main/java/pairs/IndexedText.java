/*
 * Pairs an int index with a text string; of is shorthand for the constructor.
 */
package pairs;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public static IndexedText of(int index, String text) {
        return new IndexedText(index, text);
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}

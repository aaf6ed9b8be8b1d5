package pairs;

public class IndexedText {
    public int index;
    public String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public static IndexedText of(int right, String row) {
        return new IndexedText(right, row);
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }
}

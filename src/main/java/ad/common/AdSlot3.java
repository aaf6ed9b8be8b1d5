package ad.common;

/**
 * The size asked for an ad view of a native or express slot (0: the container's).
 */
public class AdSlot3 {
    private final int width;
    private final int height;

    public AdSlot3(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

package ad.gdt;

/**
 * The video lengths, in seconds, that the GDT native loads ask for; 0 asks for no bound.
 */
public final class AdConstants {
    public static final int MIN_VIDEO_DURATION = 0;
    public static final int MAX_VIDEO_DURATION = 0;

    private AdConstants() {
    }
}

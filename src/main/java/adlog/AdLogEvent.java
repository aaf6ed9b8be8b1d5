package adlog;

/**
 * The event log of one ad slot, as the adapter bases keep it.
 */
public class AdLogEvent extends AdLog {
    public AdLogEvent(String placement, String placementId) {
        super(placement, placementId);
    }
}

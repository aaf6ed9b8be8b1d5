/*
 * Concrete AdLog with no extra fields, keeping the default type.
 */
package adlog;

public class AdLogEntry extends AdLog {
	public AdLogEntry(String placement, String placementId) {
		super(placement, placementId);
	}

}

/*
 * Base record for one placement's ad log, holding identifiers, timing fields, a price and a single
 * current event. The load time is stamped at construction. Each add call replaces the current
 * event rather than appending one, and toString renders every field except price.
 */
package adlog;

import java.util.ArrayList;

public abstract class AdLog {

	public boolean hasPushed;
	public String adId;
	/**
	 * Default type, which subclasses overwrite in their constructors.
	 */
	public String adType="SjmAd";
	public String placement;
	public String placementId;
	public long loadTime;
	public long startTime;
	public long completeTime;
	public int price=0;
	public String userId;
	public String tradeId="";
	public ArrayList eventLinks;
	public Event eventObj;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public AdLog(String placement, String placementId) {
		this.placement = placement;
		this.placementId = placementId;
		this.eventLinks = new ArrayList();
		this.loadTime = System.currentTimeMillis();
	}

	public void addEvent(String event) {
		// Clearing first keeps eventLinks at exactly one entry. eventObj is a separate Event with
		// the same text, so its time can differ by a millisecond or so.
		this.eventLinks.clear();
		this.eventLinks.add(new Event(event, event));
		this.eventObj = new Event(event, event);
	}

	public void addEventWithMessage(String event, String message) {
		this.eventLinks.clear();
		this.eventLinks.add(new Event(event, message));
		this.eventObj = new Event(event, message);
	}

	public String toString() {
		return "AdLog" +
				"{" +

				"hasPushed=" + hasPushed +
				", sjm_adID='" + adId + '\'' +
				", ad_type='" + adType + '\'' +
				", sjm_pm='" + placement + '\'' +
				", sjm_pm_id='" + placementId + '\'' +
				", l_time=" + loadTime +
				", s_time=" + startTime +
				", c_time=" + completeTime +
				", user_id=" + userId +
				", trade_id='" + tradeId + '\'' +
				", event_links=" + eventLinks +
				", event_obj=" + eventObj +
				'}';
	}

	/**
	 * Non-static inner class, so each Event keeps a reference to its AdLog. Its time is stamped
	 * when the Event is created.
	 */
	public class Event {
		public String event;
		public String message;
		public long time;

		public Event(String event, String message) {
			this.event = event;
			this.message = message;
			this.time = System.currentTimeMillis();
		}

		public String toString() {
			return "Event" + "{"
					+ "event='" + event + '\'' +
					", message='" + message + '\'' +
					", times=" + time +
					'}';
		}

	}
}

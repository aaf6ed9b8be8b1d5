package mobi.oneway.export.AdListener.feed;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): the events of a feed ad (the app's adapters implement none). */
public interface OWFeedAdListener {
}

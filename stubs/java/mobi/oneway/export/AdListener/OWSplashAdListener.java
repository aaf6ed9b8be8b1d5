package mobi.oneway.export.AdListener;

/** Stand-in for the OneWay ad SDK (mobi.oneway.export): the events of an ad (the app's adapters implement none). */
public interface OWSplashAdListener {
}

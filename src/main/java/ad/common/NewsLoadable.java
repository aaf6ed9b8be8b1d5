package ad.common;

/**
 * A news ad as the app holds it (ad.NewsAdWrapper).
 */
public interface NewsLoadable {
}

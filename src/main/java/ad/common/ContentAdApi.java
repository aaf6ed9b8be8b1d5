package ad.common;

/**
 * A content (tube) page ad as the app holds it (ad.ContentAdAdapter).
 */
public interface ContentAdApi {
}

package ads.sjm.bridge;

/**
 * The H5 page's listener of a shown ad, handed to the JS ad adapters (which call none of its
 * members).
 */
public interface H5AdShowListener {
}

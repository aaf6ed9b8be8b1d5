package ad.controller;

/**
 * A FullScreenVideo slot: it loads when constructed and reports to its listener.
 */
public interface FullScreenVideoController {
}

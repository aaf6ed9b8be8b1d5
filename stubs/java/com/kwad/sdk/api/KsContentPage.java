package com.kwad.sdk.api;

/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): a content page and the item it plays.
 */
public interface KsContentPage {
    /** One item of the page. */
    class ContentItem {
        public String id;
        public int position;
        public int materialType;
    }

    /** A page's events (the app's adapters implement none). */
    interface PageListener {
    }

    /** A page's video events (the app's adapters implement none). */
    interface VideoListener {
    }
}

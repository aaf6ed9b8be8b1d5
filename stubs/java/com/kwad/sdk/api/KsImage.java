package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): an image of a native ad. */
public class KsImage {
    private final String url;

    public KsImage(String url) { this.url = url; }

    public String getImageUrl() { return url; }

    public boolean isValid() { return url != null && !url.isEmpty(); }
}

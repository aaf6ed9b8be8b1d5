package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): a tube (series) page (the app listens to none of its events). */
public interface KsTubePage {
    interface InteractListener {
    }
}

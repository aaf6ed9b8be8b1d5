package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the extras of a load. */
public class RequestParameters {
    public final Map<String, String> extras = new HashMap<>();

    public static class Builder {
        private final RequestParameters p = new RequestParameters();

        public Builder addExtra(String key, String value) { p.extras.put(key, value); return this; }
        /**
         * Download policy, width and height are dropped by this stub's builder, which the SDK's
         * builder keeps.
         */
        public Builder downloadAppConfirmPolicy(int policy) { return this; }
        public Builder setWidth(int width) { return this; }
        public Builder setHeight(int height) { return this; }
        public RequestParameters build() { return p; }
    }
}

package com.torrino.sjmsdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the SJM SDK's (com.torrino.sjmsdk) user of an H5 page: the user's fields by name. */
public class SjmUser {
    private final Map<String, String> fields = new HashMap<>();

    public Map<String, String> getMas() {
        return fields;
    }
}

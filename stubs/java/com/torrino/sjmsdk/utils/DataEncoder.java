package com.torrino.sjmsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the SJM SDK's report encoder: the event report's query travels as Base64 (no line
 * breaks, URL-safe).
 */
public class DataEncoder {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }
}

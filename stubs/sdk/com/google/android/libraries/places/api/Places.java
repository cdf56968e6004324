package com.google.android.libraries.places.api;

import android.content.Context;
import java.util.Locale;

/**
 * Stand-in for the Places SDK entry point (com.google.android.libraries.places:places, which is
 * not on Maven Central). It has only the members the app calls: the address picker initializes
 * the SDK once with its API key and locale. Nothing else of the SDK is used, so initializing only
 * records that it happened.
 */
public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static synchronized void initialize(Context context, String apiKey, Locale locale) {
        if (context == null || apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Places must be initialized with a context and a non-empty API key");
        }
        initialized = true;
    }
}

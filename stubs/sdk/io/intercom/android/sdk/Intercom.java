package io.intercom.android.sdk;

import android.app.Application;

/**
 * Stand-in for the Intercom support-chat SDK: the registry's Intercom packages need a Compose BOM
 * that it does not serve. It has no messenger and sends nothing.
 */
public class Intercom {
    private static Intercom client;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }
}

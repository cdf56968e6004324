package io.intercom.android.sdk.push;

import android.app.Application;
import java.util.Map;

/**
 * Stand-in for the Intercom SDK's push client (the registry's Intercom packages need a Compose BOM
 * that it does not serve). It recognises Intercom's pushes by their "receiver" field; with no
 * messenger here, it shows nothing for them and registers no token.
 */
public class IntercomPushClient {
    public boolean isIntercomPush(Map<String, String> message) {
        return message != null && "intercom_sdk".equals(message.get("receiver"));
    }

    public void handlePush(Application application, Map<String, String> message) {
    }

    public void sendTokenToIntercom(Application application, String token) {
    }
}

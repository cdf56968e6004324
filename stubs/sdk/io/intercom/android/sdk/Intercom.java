package io.intercom.android.sdk;

import android.app.Application;
import io.intercom.android.sdk.identity.Registration;

/**
 * Stand-in for the Intercom support-chat SDK: the registry's Intercom packages need a Compose BOM
 * that it does not serve. It has no messenger and sends nothing: it keeps the identified user and
 * the attributes it was given in memory, and its calls, which have no remote side, succeed.
 */
public class Intercom {
    private static Intercom client;

    private Registration registration;
    private UserAttributes userAttributes;
    private boolean messengerDisplayed;

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void loginIdentifiedUser(Registration userRegistration, IntercomStatusCallback intercomStatusCallback) {
        registration = userRegistration;
        if (intercomStatusCallback != null) {
            intercomStatusCallback.onSuccess();
        }
    }

    public void updateUser(UserAttributes userAttributes, IntercomStatusCallback intercomStatusCallback) {
        this.userAttributes = userAttributes;
        if (intercomStatusCallback != null) {
            intercomStatusCallback.onSuccess();
        }
    }

    /** There is no messenger to show; the stand-in only notes that it was asked to. */
    public void displayMessenger() {
        messengerDisplayed = true;
    }

    public void logout() {
        registration = null;
        userAttributes = null;
        messengerDisplayed = false;
    }

    /** The identity, attributes and show request the stand-in recorded (null/false after logout). */
    public Registration getRegistration() {
        return registration;
    }

    public UserAttributes getUserAttributes() {
        return userAttributes;
    }

    public boolean isMessengerDisplayed() {
        return messengerDisplayed;
    }
}

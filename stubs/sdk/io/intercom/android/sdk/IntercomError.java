package io.intercom.android.sdk;

/** Stand-in for the Intercom SDK's error value (see Intercom). */
public class IntercomError {
    private final int errorCode;
    private final String errorMessage;

    public IntercomError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}

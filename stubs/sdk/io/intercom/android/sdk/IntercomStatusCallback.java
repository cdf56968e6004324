package io.intercom.android.sdk;

/** Stand-in for the Intercom SDK's result callback (see Intercom). */
public interface IntercomStatusCallback {
    void onSuccess();

    void onFailure(IntercomError intercomError);
}

package io.intercom.android.sdk.identity;

/** Stand-in for the Intercom SDK's user registration (see io.intercom.android.sdk.Intercom). */
public class Registration {
    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** The user id given (what the stand-in's caller identified). */
    public String getUserId() {
        return userId;
    }
}

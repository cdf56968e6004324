/*
 * After Intercom login succeeds, copies the profile's nickname, email, mobile and Intercom id into
 * Intercom user attributes and sends them. MessengerStatusCallback then opens the messenger once
 * that update succeeds; a failed login does nothing.
 */
package app.session

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import app.model.UserProfileView

internal class UserAttributesUpdater(private val userInfo: UserProfileView) : IntercomStatusCallback {
    override fun onFailure(intercomError: IntercomError) {
    }

    override fun onSuccess() {
        val userAttributes = UserAttributes.Builder()
            .withName(userInfo.nickname)
            .withEmail(userInfo.email)
            .withPhone(userInfo.mobile)
            .withUserId(userInfo.intercomId)
            .build()
        val client = Intercom.client()
        client.updateUser(userAttributes, MessengerStatusCallback())
    }
}

/*
 * Pushes the signed-in user's profile to Intercom once an earlier Intercom call reports success,
 * and does nothing on failure.
 */
package app.login

import app.support.UserUpdateCallback
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import io.intercom.android.sdk.UserAttributes
import io.jalroren.domain.features.user.model.User

class IntercomUserCallback(
    val user: User
) : IntercomStatusCallback {

    override fun onFailure(intercomError: IntercomError) {

    }

    /**
     * Email may be null, since it comes through a safe call on cleverTapInformation; the update
     * result goes to UserUpdateCallback(1).
     */
    override fun onSuccess() {
        val userAttributes = UserAttributes.Builder()
                .withName(user.nickname)
                .withEmail(user.cleverTapInformation?.email)
                .withPhone(user.mobile)
                .withUserId(user.intercomId)
                .build()

        Intercom.client().updateUser(userAttributes, UserUpdateCallback(1))
    }
}

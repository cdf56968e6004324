/*
 * Opens the Intercom messenger once the user update succeeds; a failure is ignored.
 */
package app.session

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

internal class MessengerStatusCallback : IntercomStatusCallback {
    override fun onFailure(intercomError: IntercomError) {
    }

    override fun onSuccess() {
        Intercom.client().displayMessenger()
    }
}

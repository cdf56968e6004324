package app.support

import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback

/**
 * Status callback of an Intercom profile update (IntercomUserCallback passes kind 1). The app
 * does nothing with the outcome.
 */
class UserUpdateCallback(val kind: Int) : IntercomStatusCallback {
    override fun onSuccess() {
    }

    override fun onFailure(intercomError: IntercomError) {
    }
}

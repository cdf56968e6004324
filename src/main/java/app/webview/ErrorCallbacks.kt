package app.webview

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.RequestException

// Callbacks that only check the type of what they receive and ignore it.
class ErrorCallbacks(val id: Int) : (Any?) -> Unit {

    /**
     * Only the cast runs. A value of the wrong type throws; otherwise the value is ignored.
     */
    override fun invoke(obj: Any?) {
        when (id) {
            0 -> obj as AppExceptions
            1 -> obj as RequestException
            else -> obj as Boolean
        }
    }

    /**
     * These instances hold nothing but their id, so every subscription shares them.
     */
    companion object {
        @JvmField
        val ON_APP_EXCEPTION = ErrorCallbacks(0)

        @JvmField
        val ON_REQUEST_EXCEPTION = ErrorCallbacks(1)

        @JvmField
        val ON_LOADING = ErrorCallbacks(2)
    }
}

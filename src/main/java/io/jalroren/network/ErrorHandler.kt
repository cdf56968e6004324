/*
 * Turns an AppExceptions into text for the user. Service and authentication errors show the
 * server's message, network and timeout errors show fixed string resources, and a plain
 * AppExceptions uses its own message.
 */
package io.jalroren.network

import app.errors.StringProvider
import android.text.TextUtils
import io.jalroren.R
import io.jalroren.domain.base.AppExceptions

object ErrorHandler {

    fun getErrorMessage(throwable: AppExceptions, stringProvider: StringProvider): String {
        val errorMessage = if (throwable is RequestException) {
            when (throwable.kind) {
                RequestException.Kind.SERVICE_ERROR,
                RequestException.Kind.AUTHENTICATION_ERROR -> {
                    throwable.message?.takeIf { !TextUtils.isEmpty(it) }
                }
                RequestException.Kind.NO_NETWORK_ERROR -> {
                    stringProvider.getStringResource(R.string.no_network_error_toast_message)
                }
                RequestException.Kind.TIMEOUT_ERROR -> {
                    stringProvider.getStringResource(R.string.timeout_error_toast_message)
                }
                else -> {
                    stringProvider.getStringResource(R.string.unexpected_fetching_error_toast_message)
                }
            }
        } else {
            throwable.message
        }
        // A null or empty message from any branch falls back to the unexpected-error string. For
        // example, a SERVICE_ERROR whose server message is empty shows that generic text.
        return (
            errorMessage?.takeIf { !TextUtils.isEmpty(it) }
                ?: stringProvider.getStringResource(R.string.unexpected_fetching_error_toast_message)
            )
    }
}

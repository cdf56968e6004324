/*
 * Wraps a failed API call as an AppExceptions with a status code string and a Kind; the companion
 * factories fix the code and kind for each failure. Only serviceError takes the caller's code,
 * authenticationError always uses "401", and the other three leave the code empty.
 */
package io.jalroren.network

import io.jalroren.domain.base.AppExceptions

/** A failed API call, by the kind of failure; [code] is the HTTP status where there was one. */
class RequestException(
    message: String,
    val code: String,
    val kind: Kind,
    cause: Throwable?
) : AppExceptions(message, cause) {

    enum class Kind {
        SERVICE_ERROR,
        AUTHENTICATION_ERROR,
        NO_NETWORK_ERROR,
        TIMEOUT_ERROR,
        UNEXPECTED_ERROR
    }

    companion object {
        fun serviceError(message: String, code: String, cause: Throwable?) =
            RequestException(message, code, Kind.SERVICE_ERROR, cause)

        fun authenticationError(message: String, cause: Throwable?) =
            RequestException(message, "401", Kind.AUTHENTICATION_ERROR, cause)

        /**
         * The message becomes an empty string when the cause is null or has no message.
         */
        fun networkError(cause: Throwable?) =
            RequestException(cause?.message ?: "", "", Kind.NO_NETWORK_ERROR, cause)

        fun timeoutError(cause: Throwable?) =
            RequestException(cause?.message ?: "", "", Kind.TIMEOUT_ERROR, cause)

        fun unexpectedError(cause: Throwable?) =
            RequestException(cause?.message ?: "", "", Kind.UNEXPECTED_ERROR, cause)
    }
}

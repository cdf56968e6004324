/*
 * Provides error callbacks whose invoke, chosen by code, casts to RequestException for code 1 and
 * to AppExceptions for code 0, 2 or any other code. An argument of another type throws
 * ClassCastException.
 */
package app.profile6

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.RequestException

class ExceptionCheck<T : Throwable>(
    private val mapper: Int
) : Function1<Any?, Unit> {
    companion object {
        val INSTANCE: ExceptionCheck<AppExceptions> = ExceptionCheck(0)
        val IT_EXCEPTION: ExceptionCheck<AppExceptions> = ExceptionCheck(2)
        val REQUEST_EXCEPTION: ExceptionCheck<RequestException> = ExceptionCheck(1)
    }

    // Only checks the argument's type; the error is otherwise ignored.
    override fun invoke(p1: Any?) {
        when (mapper) {
            0 -> p1 as AppExceptions
            1 -> p1 as RequestException
            else -> p1 as AppExceptions
        }
    }

}

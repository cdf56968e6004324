/*
 * Receives an error object and casts it to AppExceptions when kind is 0, or to RequestException
 * otherwise; a mismatched type throws ClassCastException.
 */
package app.tasks.payout

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.RequestException

class ExceptionHandler(
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        when (kind) {
            0 -> error as AppExceptions
            else -> error as RequestException
        }
    }

    companion object {
        val appExceptionHandler = ExceptionHandler(0)
        val requestExceptionHandler = ExceptionHandler(1)
    }
}

/*
 * Provides nine shared single-argument callbacks whose only work is casting the argument to the
 * type picked by kind. The kinds repeat in threes: 0, 3 and 6 expect AppExceptions, 1, 4 and 7
 * expect RequestException, and 2, 5 and 8 expect Boolean.
 */
package app.home

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.RequestException

class ErrorHandlers(val kind: Int) : (Any) -> Unit {
    /**
     * A mismatched argument throws ClassCastException; kind 8 and any value outside 0 to 7 reach
     * the Boolean cast.
     */
    override fun invoke(p1: Any) {
        // Each handler only takes its argument as the expected type and ignores it.
        when (kind) {
            0 -> p1 as AppExceptions
            1 -> p1 as RequestException
            2 -> p1 as Boolean
            3 -> p1 as AppExceptions
            4 -> p1 as RequestException
            5 -> p1 as Boolean
            6 -> p1 as AppExceptions
            7 -> p1 as RequestException
            else -> p1 as Boolean
        }
    }

    companion object {
        @JvmField
        val appErrorReporter = ErrorHandlers(0)

        @JvmField
        val requestErrorReporter = ErrorHandlers(1)

        @JvmField
        val flagReporter = ErrorHandlers(2)

        @JvmField
        val appErrorLogger = ErrorHandlers(3)

        @JvmField
        val requestErrorLogger = ErrorHandlers(4)

        @JvmField
        val flagLogger = ErrorHandlers(5)

        @JvmField
        val appErrorNotifier = ErrorHandlers(6)

        @JvmField
        val requestErrorNotifier = ErrorHandlers(7)

        @JvmField
        val flagNotifier = ErrorHandlers(8)
    }
}

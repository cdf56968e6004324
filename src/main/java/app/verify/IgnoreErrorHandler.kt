/*
 * A one-argument function that does nothing with its input except cast it: to AppExceptions when
 * kind is 0 and to RequestException otherwise. A value of any other type throws
 * ClassCastException. The companion holds one shared instance for each kind.
 */
package app.verify

import io.jalroren.domain.base.AppExceptions
import io.jalroren.network.RequestException
import kotlin.jvm.internal.Lambda

class IgnoreErrorHandler(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> value as AppExceptions
            else -> value as RequestException
        }
    }

    companion object {
        @JvmField
        val ignoreAppError = IgnoreErrorHandler(1, 0)

        @JvmField
        val ignoreRequestError = IgnoreErrorHandler(1, 1)
    }

}

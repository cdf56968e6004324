/*
 * A one-argument function that takes an AppExceptions and returns Unit without acting on it; NO_OP
 * and NO_OP_ALT differ only in their type field.
 */
package app.inject

import io.jalroren.domain.base.AppExceptions
import kotlin.jvm.internal.Lambda

class IgnoreExceptionLambda(arity: Int, @JvmField val type: Int) : Lambda<Unit>(arity), Function1<AppExceptions, Unit> {

    override fun invoke(it: AppExceptions) = Unit

    companion object {
        @JvmField
        val NO_OP = IgnoreExceptionLambda(1, 0)
        @JvmField
        val NO_OP_ALT = IgnoreExceptionLambda(1, 1)
    }
}

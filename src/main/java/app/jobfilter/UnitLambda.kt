/*
 * A no-argument function that does nothing and returns Unit, shared through INSTANCE.
 */
package app.jobfilter

import kotlin.jvm.internal.Lambda

class UnitLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {

    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = UnitLambda(0)
    }
}

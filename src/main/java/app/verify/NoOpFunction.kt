/*
 * A zero-argument function that does nothing, shared through the single INSTANCE.
 */
package app.verify

import kotlin.jvm.internal.Lambda

class NoOpFunction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val INSTANCE = NoOpFunction(0)
    }
}

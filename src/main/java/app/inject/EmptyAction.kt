/*
 * A zero-argument function that does nothing and returns Unit; INSTANCE is one shared instance.
 */
package app.inject

import kotlin.jvm.internal.Lambda

class EmptyAction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() = Unit

    companion object {
        @JvmField
        val INSTANCE = EmptyAction(0)
    }
}

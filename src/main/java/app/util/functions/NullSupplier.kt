/*
 * Supplies a shared zero-arity function whose invoke always returns null, reused through the
 * static instance.
 */
package app.util.functions

import app.functions.ZeroArgFunction
import kotlin.jvm.internal.Lambda

class NullSupplier(arity: Int) : Lambda<Any?>(arity), ZeroArgFunction {
    override fun invoke(): Nothing? {
        return null
    }

    companion object {
        @JvmField
        val instance: NullSupplier = NullSupplier(0)
    }
}

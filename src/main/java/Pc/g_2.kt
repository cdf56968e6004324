/*
 * A shared three-argument function, the companion e, that ignores its arguments and always returns
 * null.
 */
package Pc

import kotlin.jvm.internal.Lambda

class g_2(arity: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null

    companion object {
        @JvmField
        val e = g_2(3)
    }
}

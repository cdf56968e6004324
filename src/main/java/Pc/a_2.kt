/*
 * Adapts three arguments to a reference named register on b_2, whose signature names the
 * kotlinx.coroutines SelectInstance type. invoke reads the clause's long a. Zero or less stores
 * Unit in the instance's D; a positive value stores in B what D_2.n(context).A returns for it. p3
 * is ignored and the result is always Unit.
 */
package Pc

import Hc.D_2
import kotlin.jvm.internal.FunctionReferenceImpl
import o7.n_2

class a_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val selectClause = p1 as b_2
        val selectInstance = p2 as f_2
        val longValue: Long = selectClause.a
        if (longValue <= 0L) {
            (selectInstance as e_2).D = Unit
        } else {
            val action = n_2(
                7,
                selectInstance,
                selectClause
            )
            val implementation = selectInstance as e_2
            val context = implementation.e
            implementation.B = D_2.n(context).A(longValue, action, context)
        }
        return Unit
    }

    companion object {
        @JvmField
        val e = a_2(3, b_2::class.java, "register", "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0)
    }
}

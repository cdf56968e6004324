/*
 * Supplies the two fold operations used by contexts. Each instance is chosen by type and called
 * with an accumulator and one element.
 */
package coroutines

import functions.ItemHolderFactory
import java.io.Serializable
import kotlin.jvm.internal.Lambda

// type 0 joins elements into a string; any other type adds an element to a context, keeping the interceptor last
class CtxFold(arity: Int, val type: Int) : Lambda<Any?>(arity), ItemHolderFactory {

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        when (type) {
            0 -> {
                val str = obj as String
                val element = obj2 as CtxElement
                // The first element gets no separator; for example, folding A and then B gives "A,
                // B".
                if (str.length == 0) {
                    return element.toString()
                }
                return str + ", " + element
            }
            else -> {
                val acc = obj as Ctx
                val element = obj2 as CtxElement
                var result: Ctx = element
                // Removing the element's key first replaces any older element with that key
                // instead of keeping both.
                val ctxMinusKey = acc.minusKey(element.key)
                val empty = EmptyCtx.INSTANCE
                if (ctxMinusKey !== empty) {
                    // Any interceptor is pulled out and put back as the outermost node, so get
                    // always finds it first.
                    val interceptor = ctxMinusKey.get(InterceptorKey.INSTANCE) as Interceptor?
                    if (interceptor == null) {
                        result = CtxChain(element, ctxMinusKey)
                    } else {
                        val ctxMinusKey2 = ctxMinusKey.minusKey(InterceptorKey.INSTANCE)
                        if (ctxMinusKey2 === empty) {
                            result = CtxChain(interceptor, element)
                        } else {
                            result = CtxChain(interceptor, CtxChain(element, ctxMinusKey2))
                        }
                    }
                }
                return result
            }
        }
    }

    companion object {
        @JvmField
        val JOIN_TO_STRING = CtxFold(2, 0)

        @JvmField
        val PLUS = CtxFold(2, 1)
    }
}

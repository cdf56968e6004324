/*
 * Acts as the context with no elements: lookups find nothing, removal and fold return their input
 * unchanged, and plus yields the added context. Other code compares against INSTANCE by identity.
 */
package coroutines

import functions.ItemHolderFactory
import java.io.Serializable

class EmptyCtx : Ctx, Serializable {

    override fun get(key: CtxKey): CtxElement? {
        return null
    }

    override fun minusKey(key: CtxKey): Ctx {
        return this
    }

    override fun plus(context: Ctx): Ctx {
        return context
    }

    override fun fold(obj: Any?, operation: ItemHolderFactory): Any? {
        return obj
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "EmptyCoroutineContext"
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyCtx()
    }
}

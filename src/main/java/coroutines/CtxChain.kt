/*
 * Stores a context as a left-leaning linked list: each node holds one element plus the rest, and
 * the innermost left is a bare element. Lookup, size and equality walk the list iteratively, while
 * fold recurses to the innermost element first. plus folds the added context into this one with
 * CtxFold.PLUS, and minusKey rebuilds only the nodes outside the removed one.
 */
package coroutines

import app.text.StringHelpers
import functions.ItemHolderFactory
import java.io.Serializable

class CtxChain(val element: CtxElement, val left: Ctx) : Ctx, Serializable {

    // true when every element of this chain is found in the given chain
    private fun matchesAll(ctxC: CtxChain): Boolean {
        var ctxChain = this
        while (true) {
            val ctxElementB = ctxChain.element
            // Together with the size check in equals, this containment test compares the two
            // chains as sets of elements, ignoring order.
            if (ctxC.get(ctxElementB.key) != ctxElementB) {
                return false
            }
            val next = ctxChain.left
            if (next !is CtxChain) {
                val ctxElement = next as CtxElement
                return ctxC.get(ctxElement.key) == ctxElement
            }
            ctxChain = next
        }
    }

    override fun minusKey(key: CtxKey): Ctx {
        val ctxElementB = this.element
        // element.get returns the element when its key matches, so a hit drops this node and
        // returns the rest unchanged.
        val found = ctxElementB.get(key)
        val left = this.left
        if (found != null) {
            return left
        }
        val leftMinusKey = left.minusKey(key)
        // Returns this node untouched when nothing was removed below, collapses to the bare
        // element when the rest became empty, and otherwise builds a new node.
        return if (leftMinusKey === left) this else if (leftMinusKey === EmptyCtx.INSTANCE) ctxElementB else CtxChain(ctxElementB, leftMinusKey)
    }

    override fun plus(context: Ctx): Ctx {
        return if (context === EmptyCtx.INSTANCE) this else context.fold(this, CtxFold.PLUS) as Ctx
    }

    override fun get(key: CtxKey): CtxElement? {
        var ctxChain = this
        while (true) {
            val ctxElement = ctxChain.element.get(key)
            if (ctxElement != null) {
                return ctxElement
            }
            val next = ctxChain.left
            if (next !is CtxChain) {
                return next.get(key)
            }
            ctxChain = next
        }
    }

    override fun fold(obj: Any?, operation: ItemHolderFactory): Any? {
        // The left part is folded before this element, so the outermost element is applied last.
        return operation.invoke(this.left.fold(obj, operation), this.element)
    }

    override fun equals(obj: Any?): Boolean {
        if (this !== obj) {
            if (obj is CtxChain) {
                if (obj.size() != size() || !matchesAll(obj)) {
                    return false
                }
            } else {
                return false
            }
        }
        return true
    }

    private fun size(): Int {
        var ctxChain: CtxChain = this
        // Counting starts at 2 because the last node holds two elements, its own and the bare one
        // on its left; for example, two nodes give 3.
        var i = 2
        while (true) {
            ctxChain = ctxChain.left as? CtxChain ?: return i
            i++
        }
    }

    override fun toString(): String {
        return StringHelpers.appendStringAndChar(StringBuilder("["), fold("", CtxFold.JOIN_TO_STRING) as String, ']')
    }

    override fun hashCode(): Int {
        // Summing makes the hash independent of element order, which matches the order-free
        // equals.
        return this.left.hashCode() + this.element.hashCode()
    }
}

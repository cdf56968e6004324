/*
 * Tracks one recomposable group for its owning CompositionCore and forwards invalidation requests
 * to that owner. A scope counts as valid only while it has both an owner and a valid anchor.
 * release notifies the owner, then clears the owner and both tracking maps, after which
 * invalidation calls do nothing.
 */
package app.ui2

import callbacks.BiCallback
import collection.ObjectIntMap
import collection.ObjectMap

/** Recomposition handle of one composable group, owned by a [CompositionCore]. */
class RecomposeScope(@JvmField var owner: CompositionCore?) {
    @JvmField
    var flags: Int = 0

    @JvmField
    var anchor: Anchor? = null

    @JvmField
    var block: BiCallback? = null

    @JvmField
    var currentToken: Int = 0

    @JvmField
    var trackedInstances: ObjectIntMap? = null

    @JvmField
    var trackedDependencies: ObjectMap? = null

    fun isValid(): Boolean {
        val owner = this.owner
        var valid = false
        if (owner != null) {
            val anchor = this.anchor
            if (anchor?.isValid() ?: false) {
                valid = true
            }
        }
        return valid
    }

    fun invalidate() {
        val owner = this.owner
        owner?.invalidateScope(this, null)
    }

    /** Returns the owner's invalidation result, or 1 when there is none. */
    fun invalidateFor(value: Any?): Int {
        val owner = this.owner
        if (owner != null) {
            val result = owner.invalidateScope(this, value)
            // A zero result from the owner is turned into 1, the same as having no owner.
            if (result != 0) {
                return result
            }
        }
        return 1
    }

    fun release() {
        val owner = this.owner
        owner?.scopeReleased()
        this.owner = null
        trackedInstances = null
        trackedDependencies = null
    }

    fun setRereading(rereading: Boolean) {
        flags = if (rereading) {
            // Only bit 0x20 changes. For example, flags 0x03 become 0x23 when set and return to
            // 0x03 when cleared.
            flags or 0x20
        } else {
            flags and 0x20.inv()
        }
    }

    companion object {
        /** True when the derived state's current result differs from the recorded one. */
        @JvmStatic
        fun derivedStateChanged(state: DerivedState, values: ObjectMap): Boolean {
            val policy = state.policy
            // Compares the current record's result with the value recorded for this state in
            // values. It uses the state's own policy, or the structural one when the state has
            // none.
            return !(policy ?: Policies.STRUCTURAL).equivalent(state.currentRecord().result, values.get(state))
        }
    }
}

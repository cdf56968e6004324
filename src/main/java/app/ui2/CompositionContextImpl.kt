/*
 * Acts as the composition context of a child composition nested in a parent ComposerImpl. It
 * delegates initial composing, registration, invalidation, movable-state lookup and the coroutine
 * context to the parent's own context. Its own state is the sets handed to recordTable and the
 * composers registered with it. Unregistering or releasing composers removes their slot tables
 * from every recorded set. startComposing and doneComposing raise and lower the parent's
 * childrenComposing count, so they are expected in pairs.
 */
package app.ui2

import androidx.compose.runtime.Composer
import execution.ExecutionContext
import locals.ContentLambda
import locals.PersistentLocals
import observers.ObserverHolder

import java.util.HashSet
import java.util.LinkedHashSet

/** Child composition context that forwards most calls to the parent composer's context. */
class CompositionContextImpl(
    @JvmField val parent: ComposerImpl,
    @JvmField val compoundKey: Int,
    @JvmField val reusable: Boolean,
    @JvmField val skippable: Boolean,
    @Suppress("UNUSED_PARAMETER") observerHolder: ObserverHolder?,
) : CompositionContextBase() {
    /**
     * recordTable creates this on its first call. While it is null, both removal loops skip the
     * recorded sets.
     */
    @JvmField
    var pendingSets: HashSet<MutableSet<Any?>>? = null

    @JvmField
    val pendingComposers = LinkedHashSet<ComposerImpl>()

    /**
     * Holds the locals map that localsMap reads back. It starts as the empty locals and is
     * compared by reference.
     */
    @JvmField
    val providerState = SnapshotStates.mutableStateOf(PersistentLocals.EMPTY, Policies.REFERENTIAL)

    override fun composeInitial(composition: CompositionCore, content: ContentLambda) {
        parent.parentContext.composeInitial(composition, content)
    }

    override fun doneComposing() {
        parent.childrenComposing--
    }

    override fun collectsCallInfo(): Boolean {
        return parent.parentContext.collectsCallInfo()
    }

    override fun isReusable() = reusable
    override fun isSkippable() = skippable

    override fun localsMap() = providerState.value as LocalsMap

    override fun hashKey() = compoundKey

    override fun coroutineContext(): ExecutionContext {
        return parent.parentContext.coroutineContext()
    }

    override fun invalidate(composition: CompositionCore) {
        val composer = parent
        // The parent composer's own composition is passed to the parent context first, and the
        // given composition second.
        composer.parentContext.invalidate(composer.composition)
        composer.parentContext.invalidate(composition)
    }

    override fun resolveMovableState(reference: MovableReference): MovableState? =
        parent.parentContext.resolveMovableState(reference)

    override fun recordTable(set: MutableSet<Any?>) {
        (pendingSets ?: HashSet<MutableSet<Any?>>().also {
            pendingSets = it
        }).add(set)
    }

    override fun registerComposer(composer: ComposerImpl) {
        pendingComposers.add(composer)
    }

    override fun registerComposition(composition: CompositionCore) {
        parent.parentContext.registerComposition(composition)
    }

    override fun startComposing() {
        parent.childrenComposing++
    }

    override fun unregisterComposer(composer: Composer) {
        // The composer's slot table is stripped from every recorded set before the composer leaves
        // pendingComposers.
        pendingSets?.forEach { it.remove((composer as ComposerImpl).slotTable) }
        pendingComposers.remove(composer)
    }

    override fun unregisterComposition(composition: CompositionCore) {
        parent.parentContext.unregisterComposition(composition)
    }

    fun releaseComposers() {
        // With no pending composers, the recorded sets stay as they are. Otherwise each composer's
        // slot table is removed from each set, and then the list is emptied.
        if (pendingComposers.isNotEmpty()) {
            pendingSets?.forEach { set ->
                pendingComposers.forEach { composer ->
                    set.remove(composer.slotTable)
                }
            }
            pendingComposers.clear()
        }
    }
}

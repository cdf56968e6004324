/*
 * Picks a collection strategy by integer mode: run an operator before upstream, or route items
 * through an ItemCollector or an AbortingCollector. The file-level suppression gives access to the
 * library-internal AbortFlowException and its owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import flowinternal.SafeCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class OperatorFlow<T>(
    private val upstream: Flow<T>,
    private val operator: suspend (Any?) -> Any?,
    private val operatorName: Int
) : Flow<T> {

    /**
     * The two-argument form always uses mode 0.
     */
    constructor(operator: suspend (Any?) -> Any?, upstream: Flow<T>) : this(upstream, operator, 0)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (operatorName) {
            0 -> {
                // Runs the operator once before upstream is collected.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    operator(safeCollector)
                } finally {
                    // This is in finally, so the wrapper is released even if the operator throws.
                    // Upstream starts only after the operator returns.
                    safeCollector.releaseIntercepted()
                }
                upstream.collect(collector)
            }
            1 -> {
                // A new ObjectRef is made on each collect call, so state from one collection does
                // not carry into the next.
                upstream.collect(ItemCollector(Ref.ObjectRef<Any?>(), collector, operator))
            }

            2 -> {
                // Kept in a local so the catch block can match the exception's owner by identity.
                val abortingCollector = AbortingCollector(collector, operator)
                try {
                    upstream.collect(abortingCollector)
                } catch (e: AbortFlowException) {
                    // If the aborter (the original operatorFlow terminant operator) did not catch
                    // itself then it is someone else's problem.
                    if (e.owner !== abortingCollector) {
                        throw e
                    }
                }
            }

            3 -> {
                // Modes 3 and above catch no AbortFlowException here, so any abort propagates to
                // the caller.
                upstream.collect(AbortingCollector(collector, operator, 1))
            }

            else -> {
                upstream.collect(AbortingCollector(collector, operator, 2))
            }
        }
    }
}

/*
 * Runs an action after an upstream flow stops. A failure passes its cause to the action and is
 * then rethrown. Normal completion runs the action with null on a SafeCollector that wraps the
 * downstream collector.
 */
package app.flow

import flowinternal.SafeCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class CatchingFlow<T>(
    private val upstream: Flow<T>,
    private val catchAction: suspend FlowCollector<T>.(Throwable?) -> Unit
) : Flow<T> {

    override suspend fun collect(collectorFun: FlowCollector<T>) {
        // The action gets the failure cause, or null once upstream has completed.
        try {
            upstream.collect(collectorFun)
        } catch (e: Throwable) {
            ThrowingCollector(e).invokeSafely(catchAction, e)
            throw e
        }
        val safeCollector = SafeCollector(collectorFun, coroutineContext)
        try {
            safeCollector.catchAction(null)
        } finally {
            // This is in finally, so the wrapper is released even when the action throws.
            safeCollector.releaseIntercepted()
        }
    }
}

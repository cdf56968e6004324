package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CoroutineRunner : g0.n_2 {
    @JvmField
    var state: Continuation<Unit>? = null

    @JvmField
    var cancelled: Boolean = false

    // Parks the caller in [state]; once it is resumed, the continuation parked before it is resumed too.
    suspend fun awaitNext() {
        if (this.cancelled) {
            return
        }
        val previous = state
        // Each caller resumes the waiter parked before it, so wake-ups chain back through earlier
        // callers.
        suspendCoroutine<Unit> { state = it }
        previous?.resume(Unit)
    }
}

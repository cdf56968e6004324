package coroutine.flow

/**
 * Returns a suspending block that first registers a handler on [job] which closes the given
 * scope, and then runs [block] in that scope.
 */
internal fun closeOnCompletion(
    job: Hc.k0_2,
    block: suspend (BlockScope) -> Unit
): suspend (BlockScope) -> Unit = { scope ->
    job.O { scope.close() }
    block(scope)
}

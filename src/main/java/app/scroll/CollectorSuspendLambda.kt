/*
 * Records the outer scope on the shared state, then runs the block with the state's nested scope.
 */
package app.scroll

class CollectorSuspendLambda(
    val state: ScrollerState,
    val block: suspend (NestedScope) -> Unit
) : suspend (OuterScope) -> Unit {

    override suspend fun invoke(scope: OuterScope) {
        state.outerScope = scope
        block(state.nestedScope)
    }
}

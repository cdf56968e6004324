/*
 * Shared no-argument callback that does nothing, for places that require a callback.
 */
package app.tasks.payout

object NoOpLambda : Function0<Unit> {
    override operator fun invoke() {
    }
}

/*
 * Shared do-nothing callback, passed where an action is required but none is wanted.
 */
package app.reject

object NoOpAction : () -> Unit {

    override fun invoke() {

    }
}

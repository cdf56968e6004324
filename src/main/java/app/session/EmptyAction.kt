/*
 * Two shared do-nothing callbacks; invoking either instance does nothing, whatever its variant.
 */
package app.session

internal class EmptyAction private constructor(private val variant: Int) : Function0<Unit> {
    override fun invoke() {
    }

    companion object {
        val completeAction = EmptyAction(0)
        val noOp = EmptyAction(1)
    }
}

package experience

/**
 * A no-op callback where a Function0 is required.
 */
object UnitProvider : Function0<Unit> {
    override fun invoke() {
    }
}

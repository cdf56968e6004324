package experience

/** A callback that does nothing (the completion of the job categories request). */
class UnitProvider : () -> Unit {
    override fun invoke() {
    }

    companion object {
        @JvmField
        val INSTANCE = UnitProvider()
    }
}

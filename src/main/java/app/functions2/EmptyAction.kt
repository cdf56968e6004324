/*
 * Provides two shared no-argument actions; the kind selects one of two branches, and both are
 * empty.
 */
package app.functions2

class EmptyAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> run {
            }
            else -> run {
            }
        }
    }

    companion object {
        val NOOP = EmptyAction(0)
        val NOOP_ALT = EmptyAction(1)
    }
}

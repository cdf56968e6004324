/*
 * Provides six shared one-argument callbacks, each built with a different kind; every branch is
 * empty, so invoking any of them with any value, null included, has no effect.
 */
package app.functions2

class ResultCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Every kind ignores the value it receives.
        when (kind) {
            0 -> {
            }
            1 -> {
            }
            2 -> {
            }
            3 -> {
            }
            4 -> {
            }
            else -> {
            }
        }
    }

    /**
     * Kind 5 has no branch of its own and falls to else.
     */
    companion object {
        val APP_EXCEPTION_CALLBACK = ResultCallback(0)
        val REQUEST_EXCEPTION_CALLBACK = ResultCallback(1)
        val BOOLEAN_CALLBACK = ResultCallback(2)
        val APP_EXCEPTION_CALLBACK_ALT = ResultCallback(3)
        val REQUEST_EXCEPTION_CALLBACK_ALT = ResultCallback(4)
        val BOOLEAN_CALLBACK_ALT = ResultCallback(5)
    }
}

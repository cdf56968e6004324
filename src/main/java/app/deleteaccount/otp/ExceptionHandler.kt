/*
 * Provides two shared callbacks that take any value, null included, and return Unit; the kind
 * given at construction picks a branch, and both branches are empty.
 */
package app.deleteaccount.otp

class ExceptionHandler(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(error: Any?) {
        // Both kinds ignore the error they receive.
        when (kind) {
            0 -> {
            }
            else -> {
            }
        }
    }

    companion object {
        val APP_EXCEPTION_HANDLER = ExceptionHandler(0)
        val REQUEST_EXCEPTION_HANDLER = ExceptionHandler(1)
    }
}

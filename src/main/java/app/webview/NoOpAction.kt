package app.webview

// Completion callback that does nothing.
object NoOpAction : () -> Unit {

    /**
     * The log request needs no UI work when it completes.
     */
    override fun invoke() {
    }
}

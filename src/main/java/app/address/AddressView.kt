package app.address

/** The address picker as its presenter and callbacks see it. */
interface AddressView {
    /** Opens the home screen on the profile tab once the address is saved. */
    fun navigateToHome()
}

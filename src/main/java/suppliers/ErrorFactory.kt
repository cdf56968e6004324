package suppliers

import io.jalroren.domain.base.InvalidMobileInputException
import java.util.concurrent.Callable

/**
 * Supplies the error of a request that is refused before it is sent (R8 merged several such
 * suppliers; kind picks one).
 *
 * Kind 2, the only one the app builds: the mobile number does not match the Saudi pattern (forgot password: send the code, resend
 * the code); ResetPasswordErrorHandler shows invalid_mobile_number for it.
 */
class ErrorFactory(val kind: Int) : Callable<Throwable> {
    override fun call(): Throwable {
        return InvalidMobileInputException("", null)
    }
}

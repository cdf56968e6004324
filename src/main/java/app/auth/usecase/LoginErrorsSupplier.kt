package app.auth.usecase

import io.jalroren.domain.base.InvalidLoginInputException
import java.util.concurrent.Callable

/**
 * Supplies the error of a login whose input failed LoginUseCase's checks: an
 * InvalidLoginInputException holding the caller's list of input errors. kind is 0 at its only
 * caller.
 */
class LoginErrorsSupplier(val errors: MutableList<LoginInputError>, val kind: Int) : Callable<Throwable> {
    override fun call(): Throwable {
        return InvalidLoginInputException(errors as java.util.ArrayList<*>)
    }
}

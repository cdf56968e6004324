/*
 * Checks the phone and password of a login request and only calls the login API when both pass.
 * When either check fails, the returned Single fails with every collected input error and no
 * network call is made. execute casts the wrapper's target, so that target must be a LoginRequest
 * or the call throws ClassCastException.
 */
package app.auth.usecase

import io.reactivex.Single
import io.jalroren.domain.features.user.model.LoginResponse
import app.auth.EmployeeApiHolder
import app.wrapper.ComponentWrapper
import io.jalroren.domain.features.user.model.LoginRequest
import java.util.regex.Pattern

class LoginUseCase(private val repository: EmployeeApiHolder) {

    fun execute(model: ComponentWrapper): Single<LoginResponse> {
        val loginRequest = model.target as LoginRequest
        val phone = loginRequest.mobile
        val password = loginRequest.password

        // Optional "+" or "00", then the digits 9665, then exactly eight digits: "+966512345678"
        // and "00966512345678" match, "0512345678" does not.
        val mPhoneNumberPattern =
            Pattern.compile("^(\\+|[0]{2})?9665[0-9]{8}$")

        val errorModel = mutableListOf<LoginInputError>()

        if (phone.isNullOrEmpty() || !mPhoneNumberPattern.matcher(phone).matches()) {
            errorModel.add(LoginInputError.INVALID_USERNAME)
        }

        // Both checks always run, so an empty form reports INVALID_USERNAME and INVALID_PASSWORD
        // together.
        if (password.isNullOrEmpty()) {
            errorModel.add(LoginInputError.INVALID_PASSWORD)
        }

        return if (errorModel.isNotEmpty()) {
            Single.error(LoginErrorsSupplier(errorModel, 0))
        } else {
            repository.api.login(loginRequest)
        }


    }
}

package app.auth.usecase

/**
 * A login input that LoginUseCase rejects before calling the server: the mobile number does not
 * match the Saudi pattern, or the password is empty. LoginErrorHandler shows one dialog per entry.
 */
enum class LoginInputError {
    INVALID_USERNAME,
    INVALID_PASSWORD
}

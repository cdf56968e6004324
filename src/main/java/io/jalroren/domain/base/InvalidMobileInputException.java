/*
 * Checked domain exception for rejected mobile input that keeps a message and a cause.
 */
package io.jalroren.domain.base;

public final class InvalidMobileInputException extends AppExceptions {
    public InvalidMobileInputException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Checked domain exception that wraps an API failure's message and cause.
 */
package io.jalroren.domain.base;

public final class ApiException extends AppExceptions {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}

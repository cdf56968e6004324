package io.jalroren.domain.base;

/**
 * Base class for exceptions in the domain layer.
 */
public class AppExceptions extends Exception {
    /**
     * Extends Exception, not RuntimeException, so every subclass is checked and must be caught or
     * declared.
     */
    public AppExceptions(String message, Throwable cause) {
        super(message, cause);
    }
}

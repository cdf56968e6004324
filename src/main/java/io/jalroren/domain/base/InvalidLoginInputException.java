/*
 * Carries login input errors as a raw list, which callers read from the public errors field.
 */
package io.jalroren.domain.base;

import java.util.ArrayList;
import java.util.List;

public final class InvalidLoginInputException extends AppExceptions {

    public final List errors;

    public InvalidLoginInputException(ArrayList errors) {
        super("", null);
        this.errors = errors;
    }
}

/*
 * Shared members of callable reflection elements: modifiers, visibility, type parameters, return
 * type, parameters, and calls by position or by named arguments.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

public interface Invocable extends Annotated {
    Visibility getVisibility();

    boolean isFinal();

    boolean isOpen();

    boolean isAbstract();

    List getTypeParameters();

    ReflectType getReturnType();

    List getParameters();

    Object call(Object... args);

    Object callBy(Map args);
}

/*
 * Reflection view of a function that adds modifier flags such as inline, external, operator, infix
 * and suspend.
 */
package app.reflect;

import lang.FunctionMarker;

public interface ReflectFunction extends Invocable, FunctionMarker {
    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();

    boolean isSuspend();
}

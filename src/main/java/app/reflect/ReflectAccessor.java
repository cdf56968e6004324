/*
 * Reflection accessor that reads a value from a receiver and can also be called as a one-argument
 * function.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface ReflectAccessor extends ReflectCallable, Function1 {
    Object get(Object receiver);

    void reset();
}

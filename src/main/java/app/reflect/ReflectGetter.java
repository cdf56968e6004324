/*
 * Reflection getter that reads a value without a receiver and can be called as a zero-argument
 * function.
 */
package app.reflect;

import functions.ZeroArgFunction;

public interface ReflectGetter extends ReflectCallable, ZeroArgFunction {
    Object get();
}

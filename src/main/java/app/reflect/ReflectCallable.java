/*
 * Groups callable reflection elements under Invocable and adds no members of its own.
 */
package app.reflect;

public interface ReflectCallable extends Invocable {}

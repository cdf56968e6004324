/*
 * Property view that joins ReflectAccessor and ReflectCallable and declares no extra members.
 */
package app.reflect;

public interface ReflectProperty extends ReflectAccessor, ReflectCallable {}

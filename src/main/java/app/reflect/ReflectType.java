/*
 * Reflection view of a type that carries only annotations.
 */
package app.reflect;

public interface ReflectType extends Annotated {}

/*
 * Reflection view of a class that combines Classifier with annotations.
 */
package app.reflect;

public interface ReflectClass extends Classifier, Annotated {}

/*
 * Holds one shared c0.a_2 wrapper around ContentLambda.INSTANCE, keyed by a fixed integer.
 */
package app.render;

public abstract class ContentSingletons {
    public static final c0.a_2 lambda = new c0.a_2(-1783408023, ContentLambda.INSTANCE, false);
}

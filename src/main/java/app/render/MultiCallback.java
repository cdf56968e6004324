package app.render;

/**
 * Shared callback whose behaviour is selected by {@code kind}; {@code target} holds the object it acts on.
 */
public final class MultiCallback {
    /**
     * Each method casts target to the type one kind expects, so calling a method meant for another
     * kind throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

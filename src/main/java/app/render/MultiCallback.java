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

    /** The target of a use-case kind (the work-time use case, kind 28): its repository. */
    public Object getRepository() {
        return target;
    }

    /** The target, as the work-time row reads its use case. */
    public Object getValue() {
        return target;
    }

    /** The target of the work-time converter kind (10): its day converter. */
    public Object getDayConverter() {
        return target;
    }
}

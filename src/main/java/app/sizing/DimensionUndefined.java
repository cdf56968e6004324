/*
 * A DimensionSpec with no size, exposed as one shared INSTANCE for callers to reuse.
 */
package app.sizing;

public final class DimensionUndefined extends DimensionSpec {
    public static final DimensionUndefined INSTANCE = new DimensionUndefined();

    @Override
    public final String toString() {
        return "Dimension.Undefined";
    }
}

/*
 * A strictly positive pixel size used as a DimensionSpec. Equality and hash both come from px
 * alone, so two instances with the same px behave as one key.
 */
package app.sizing;

public final class DimensionPx extends DimensionSpec {
    public final int px;

    public DimensionPx(int px) {
        this.px = px;
        // A value of 0 or any negative number throws IllegalArgumentException.
        if (px <= 0) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DimensionPx) {
            if (px == ((DimensionPx) obj).px)
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return px;
    }

    @Override
    public final String toString() {
        // Prints only the number, for example "48".
        return String.valueOf(px);
    }
}

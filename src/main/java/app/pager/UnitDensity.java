/*
 * A Density whose density and font scale are both fixed at 1, so dp and sp map one-to-one to
 * pixels.
 */
package app.pager;

import app.density.Density;

public final class UnitDensity implements Density {
    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final float getFontScale() {
        return 1.0f;
    }
}

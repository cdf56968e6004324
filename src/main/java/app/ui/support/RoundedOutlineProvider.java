/*
 * OutlineShape whose outline is always a GenericOutline wrapping the path given to the
 * constructor; size, layout direction and density are ignored, so the outline never changes with
 * measurement.
 */
package app.ui.support;

import graphics.GenericOutline;
import graphics.GraphicsPath;
import graphics.Outline;
import graphics.OutlineShape;
import graphics.PlatformPath;
import app.density.Density;
import app.density.LayoutDirection;

public final class RoundedOutlineProvider implements OutlineShape {
    public final GraphicsPath shape;

    public RoundedOutlineProvider(PlatformPath shape) {
        this.shape = shape;
    }

    @Override
    public final Outline createOutline_Pq9zytI(long size, LayoutDirection layoutDirection, Density density) {
        return new GenericOutline(this.shape);
    }
}

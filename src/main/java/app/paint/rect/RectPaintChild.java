/*
 * Final RectPaintNode built through the two-argument constructor, so rect starts as a new RectF.
 */
package app.paint.rect;

import android.graphics.Paint;

import paint.PaintState;

public final class RectPaintChild extends RectPaintNode {
    public RectPaintChild(Paint paint, PaintState state) {

        super(paint, state);

    }

}

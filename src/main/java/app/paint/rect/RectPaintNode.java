/*
 * BasePresenter with a rect field: the two-argument constructor fills it with a new RectF, while
 * the three-argument one leaves it null.
 */
package app.paint.rect;

import android.graphics.Paint;
import android.graphics.RectF;

import base.BasePresenter;
import paint.PaintState;

public class RectPaintNode extends BasePresenter {
    public Object rect;

    public RectPaintNode(Paint paint, PaintState state, int mode) {
        super(paint, state);
    }

    public RectPaintNode(Paint paint, PaintState state) {
        super(paint, state);
        this.rect = new RectF();
    }
}

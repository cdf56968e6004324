/*
 * BasePresenter subclass that only passes its Paint and PaintState to the superclass constructor.
 */
package app.paint.rect;

import android.graphics.Paint;

import base.BasePresenter;
import paint.PaintState;

public final class PaintNode extends BasePresenter {

    public PaintNode(Paint paint, PaintState state) {
        super(paint, state);
    }
}

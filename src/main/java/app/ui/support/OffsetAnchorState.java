/*
 * Keeps a scroll offset along one orientation, plus a second float state set from a size
 * difference, and shifts the offset so that a target rectangle falls inside the visible window.
 * updateBounds recomputes the shift only when the rectangle's left or top edge has changed since
 * the last call, remembering the rectangle in lastBounds. It then passes the offset through b_2.P
 * together with 0 and that size difference.
 */
package app.ui.support;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;

import geometry.Bounds;
import gestures.Orientation;
import helpers.ResourceHelper;
import app.ui2.ComposeStateFactory;
import app.ui2.NeverEqualPolicy;
import saveable.Saver;
import textlayout.TextRange;

public final class OffsetAnchorState {
    public static final Saver stateSaver;

    static {
        stateSaver = ResourceHelper.createSaver(OffsetSaveFunction.INSTANCE, AppComponent.restoreOffsetState);
    }

    public final ParcelableSnapshotMutableFloatState offsetState;
    public final ParcelableSnapshotMutableFloatState containerSizeState;
    public Bounds lastBounds;
    public long lastOffset;
    public final ParcelableSnapshotMutableState orientation;

    public OffsetAnchorState(Orientation orientation, float initialOffset) {

        this.offsetState = ComposeStateFactory.floatState(initialOffset);
        this.containerSizeState = ComposeStateFactory.floatState(0.0f);
        this.lastBounds = Bounds.ZERO;
        this.lastOffset = TextRange.ZERO;
        this.orientation = ComposeStateFactory.mutableState(orientation, NeverEqualPolicy.INSTANCE);
    }

    public final float getOffset() {

        return this.offsetState.f();
    }

    public final void updateBounds(Orientation orientation, Bounds visibleRect, int prevSize, int newSize) {
        // newSize minus prevSize is stored in containerSizeState and is also the third argument of
        // the final b_2.P call.
        float offset = newSize - prevSize;
        this.containerSizeState.g(offset);
        Bounds lastBounds = this.lastBounds;
        float start = visibleRect.left;
        ParcelableSnapshotMutableFloatState offsetState = this.offsetState;
        float top = visibleRect.top;
        if (start != lastBounds.left || top != lastBounds.top) {
            boolean vertical = orientation == Orientation.Vertical;
            if (vertical) {
                start = top;
            }
            float end = vertical ? visibleRect.bottom : visibleRect.right;
            float current = offsetState.f();
            // prevSize is used as the viewport length, so the visible window runs from current to
            // current plus prevSize.
            float viewport = prevSize;
            float visibleEnd = current + viewport;
            // Shifts the offset so that the changed rect comes into view
            float delta = end > visibleEnd || start < current && end - start > viewport
                    ? end - visibleEnd
                    : start < current && end - start <= viewport ? start - current : 0.0f;
            // With current 0 and prevSize 100, a rect spanning 120 to 180 gives delta 180 minus
            // 100, which is 80. At current 40, a rect spanning 20 to 50 gives 20 minus 40, which
            // is -20. A rect already inside the window gives 0.
            offsetState.g(offsetState.f() + delta);
            this.lastBounds = visibleRect;
        }
        offsetState.g(android.support.v4.media.session.b_2.P(offsetState.f(), 0.0f, offset));
    }

}

/*
 * Turns pointer positions, packed in a long that Offsets unpacks and packOffset rebuilds, into
 * character offsets and visibility checks against a text layout. The two adjust methods pass the
 * position through localPositionOf between the two handles only when both are non-null and
 * attached; otherwise they return it unchanged. startHandle begins as null, so no mapping happens
 * until it is assigned. isPositionVisible, and getOffsetForPosition when asked to, first clamp
 * with clampToLayout and then map with adjustForStartHandle before querying the layout.
 */
package app.ui.support;

import geometry.Bounds;
import geometry.Offsets;
import layout.LayoutCoordinates;
import offsets.ComponentHolder;
import textlayout.TextLayoutResult;

public final class SelectionHandleLocator {
    public final TextLayoutResult layoutResult;
    public LayoutCoordinates startHandle;
    public LayoutCoordinates endHandle;

    public SelectionHandleLocator(TextLayoutResult layoutResult, LayoutCoordinates endHandle) {
        this.layoutResult = layoutResult;
        this.startHandle = null;
        this.endHandle = endHandle;
    }

    public final long adjustForEndHandle(long position) {
        LayoutCoordinates start = this.startHandle;
        if (start != null) {
            LayoutCoordinates attachedStart = start.isAttached() ? start : null;
            if (attachedStart != null) {
                LayoutCoordinates end = this.endHandle;
                if (end != null) {
                    LayoutCoordinates attachedEnd = end.isAttached() ? end : null;
                    if (attachedEnd != null) {
                        // The roles are swapped relative to adjustForStartHandle: here endHandle
                        // is the receiver and startHandle the source.
                        return attachedEnd.localPositionOf(attachedStart, position);
                    }
                }
            }
        }
        return position;
    }

    public final long adjustForStartHandle(long position) {
        LayoutCoordinates start = this.startHandle;
        if (start != null) {
            LayoutCoordinates attachedStart = start.isAttached() ? start : null;
            if (attachedStart != null) {
                LayoutCoordinates end = this.endHandle;
                if (end != null) {
                    LayoutCoordinates attachedEnd = end.isAttached() ? end : null;
                    if (attachedEnd != null) {
                        return attachedStart.localPositionOf(attachedEnd, position);
                    }
                }
            }
        }
        return position;
    }

    public final long clampToLayout(long position) {
        LayoutCoordinates start = this.startHandle;
        Bounds clampRect = Bounds.ZERO;
        if (start != null) {
            LayoutCoordinates attachedStart = start.isAttached() ? start : null;
            if (attachedStart != null) {
                LayoutCoordinates end = this.endHandle;
                // The clamp box stays Bounds.ZERO unless startHandle is attached and endHandle is
                // non-null.
                Bounds bounds = end != null ? end.localBoundingBoxOf(attachedStart, true) : null;
                if (bounds != null) {
                    clampRect = bounds;
                }
            }
        }
        // x and y are clamped independently: with a box spanning 0 to 100 horizontally, x 130
        // becomes 100, x -5 becomes 0 and x 40 is kept.
        float x = Offsets.getX(position);
        if (x < clampRect.left) {
            x = clampRect.left;
        } else if (x > clampRect.right) {
            x = clampRect.right;
        }
        float y = Offsets.getY(position);
        if (y < clampRect.top) {
            y = clampRect.top;
        } else if (y > clampRect.bottom) {
            y = clampRect.bottom;
        }
        return ComponentHolder.packOffset(x, y);
    }

    public final int getOffsetForPosition(long position, boolean clamp) {
        // With clamp false the raw position is mapped, so points outside the box reach the
        // paragraph lookup unchanged.
        return this.layoutResult.paragraphs.getOffsetForPosition(adjustForStartHandle(clamp ? clampToLayout(position) : position));
    }

    public final boolean isPositionVisible(long position) {
        long adjusted = adjustForStartHandle(clampToLayout(position));

        float y = Offsets.getY(adjusted);
        TextLayoutResult result = this.layoutResult;
        // The line is chosen by y alone, and the point counts as visible only if its x lies
        // between that line's left and right edges, inclusive.
        int line = result.paragraphs.getLineForVerticalPosition(y);
        return Offsets.getX(adjusted) >= result.getLineLeft(line) && Offsets.getX(adjusted) <= result.getLineRight(line);
    }
}

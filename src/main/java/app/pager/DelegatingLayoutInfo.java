/*
 * A LayoutResult that forwards rulers, placement, width, height and alignment lines to a wrapped
 * DefaultLayoutResult. It also adds items and visibleItems lists, which start null and are not set
 * here.
 */
package app.pager;

import layout.DefaultLayoutResult;

import measure.LayoutResult;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class DelegatingLayoutInfo implements LayoutResult {
    public final LayoutResult delegate;
    public List items;
    public List visibleItems;

    public DelegatingLayoutInfo(DefaultLayoutResult delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Function1 getRulers() {
        return delegate.getRulers();
    }

    @Override
    public final void placeChildren() {
        delegate.placeChildren();
    }

    @Override
    public final int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public final int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public final Map getAlignmentLines() {
        return delegate.getAlignmentLines();
    }
}

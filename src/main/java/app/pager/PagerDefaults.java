/*
 * Holds shared pager defaults created once in a static initializer: a spacing value, a
 * DelegatingLayoutInfo wrapping a DefaultLayoutResult, and a UnitDensity.
 */
package app.pager;

import coroutines.EmptyContext;

import layout.DefaultLayoutResult;

import scopes.ScopeFactory;

public abstract class PagerDefaults {
    public static final float pageSpacing;

    public static final DelegatingLayoutInfo defaultLayoutInfo;

    public static final UnitDensity unitDensity;

    static {
        pageSpacing = 56;
        DefaultLayoutResult layoutResult = new DefaultLayoutResult(1);
        ScopeFactory.create(EmptyContext.INSTANCE);
        defaultLayoutInfo = new DelegatingLayoutInfo(layoutResult);
        unitDensity = new UnitDensity();
    }
}

/*
 * Plain mutable holder, with no logic, for a cached value plus layout direction, density, font
 * resolver, text style and timestamp.
 */
package app.ui.support;

import font.FontResolver;
import textlayout.TextStyle;
import app.density.Density;
import app.density.LayoutDirection;

public final class SelectionState {
    public Object cachedValue;
    public LayoutDirection layoutDirection;
    public Density density;
    public FontResolver fontFamilyResolver;
    public TextStyle textLayoutResult;
    public long timestamp;
}

package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the page indicator of the pageindicatorview library (com.romandanylyk), which
 * Maven Central does not serve, and of which the first commit keeps only some drawers
 * (app/paint/rect). The intro layout holds one and IntroFragment only checks that it is there; no
 * member of it is called, so this is a plain view that draws nothing.
 */
public class PageIndicatorView2 extends View {
    public PageIndicatorView2(Context context) {
        super(context);
    }

    public PageIndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

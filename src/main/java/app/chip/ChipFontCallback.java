/*
 * Handles font-loading callbacks for two kinds of target. For kind 0 the target is a Chip: once a
 * font arrives, w re-sets the chip's text and requests layout and redraw. For any other kind the
 * target is an h_2. In that case v, and w when the font did not resolve synchronously, set its b
 * flag and call a() on the g_2 held in its weak reference.
 */
package app.chip;

import M6.f_2;

import R6.g_2;
import R6.h_2;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import java.lang.ref.WeakReference;

import jd.m_2;

public final class ChipFontCallback extends m_2 {
    public final int kind;
    public final Object target;

    public ChipFontCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Does nothing and is never called.
    private final void noOp(int value) {}

    @Override
    public final void v(int reason) {
        switch (this.kind) {
            case 0:
                // Kind 0 ignores v entirely; only w reacts for a chip.
                break;
            default:
                {
                    h_2 helper = (h_2)this.target;
                    helper.b = true;
                    // The reference may already have been cleared, which is why null is checked
                    // before calling a().
                    g_2 newTextView = (g_2)((WeakReference)helper.e).get();
                    if (newTextView != null) {
                        newTextView.a();
                    }
                    break;
                }
        }
    }

    @Override
    public final void w(Typeface font, boolean fontResolvedSynchronously) {
        switch (this.kind) {
            case 0:
                {
                    Chip chip = (Chip)this.target;
                    f_2 chipDrawable = chip.D;
                    // Uses the drawable's d0 when c1 is set; otherwise it re-sets the chip's
                    // current text.
                    chip.setText(chipDrawable.c1 ? chipDrawable.d0 : chip.getText());
                    chip.requestLayout();
                    chip.invalidate();
                    return;
                }
            default:
                // A font resolved synchronously skips the update; only asynchronous results set
                // the flag and notify.
                if (!fontResolvedSynchronously) {
                    h_2 helper = (h_2)this.target;
                    helper.b = true;
                    g_2 newTextView = (g_2)((WeakReference)helper.e).get();
                    if (newTextView != null) {
                        newTextView.a();
                    }
                }
        }
    }
}

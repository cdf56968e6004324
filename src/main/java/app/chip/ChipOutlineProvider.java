/*
 * Supplies a Chip's view outline from the chip drawable, so the view's shadow and clipping follow
 * the drawable's shape.
 */
package app.chip;

import M6.f_2;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        super();
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        final f_2 chipDrawable = this.chip.D;

        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        }
        else {
            // With no drawable, the outline gets zero alpha instead of a shape.
            outline.setAlpha(0.0f);
        }
    }
}

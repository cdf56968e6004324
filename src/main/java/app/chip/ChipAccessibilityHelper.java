/*
 * Exposes a Material Chip to accessibility services as virtual views: id 0 always, and id 1 when
 * the chip and its drawable meet the checks in c. f then fills the node for a requested id. For id
 * 1 it sets a description, bounds from Chip.a, one action and the enabled state. Every other id
 * gets an empty description and the bounds stored in Chip.V.
 */
package app.chip;

import D1.k_2;

import M6.f_2;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends M1.a_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip view) {
        super(view);
        this.chip = chip;
    }

    @Override
    public final void c(ArrayList inviewArray) {
        boolean addAccessibilityFocusable = false;
        // Id 0 is always reported first, so the list is never empty.
        inviewArray.add(0);
        Rect empty = Chip.V;
        Chip chip = this.chip;

        if (chip.c()) {
            f_2 chipDrawable = chip.D;
            
            if (chipDrawable != null && chipDrawable.j0) {
                addAccessibilityFocusable = true;
            }

            // Id 1 is added only when chip.c() is true, the drawable is non-null with j0 set, and
            // chip.G is non-null.
            if (addAccessibilityFocusable && chip.G != null) {
                inviewArray.add(1);
            }
        }
    }

    @Override
    public final void f(int virtualViewId, k_2 node) {
        AccessibilityNodeInfo info = node.a;
        final String closeIconContentDescription = "";
        
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence description = chip.getCloseIconContentDescription();
            
            if (description != null) {
                node.m(description);
            }
            else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                final boolean empty = TextUtils.isEmpty(text);

                if (empty) {
                    // Replaces empty or null text with "" so the format argument is never null.
                    text = closeIconContentDescription;
                }

                // Formats resource 2132018181 with the chip text and trims surrounding whitespace
                // from the result.
                node.m(context.getString(2132018181, text).trim());
            }

            info.setBoundsInParent(Chip.a(chip));
            node.b(D1.e_2.e);
            info.setEnabled(chip.isEnabled());
        }
        else {
            // Covers id 0 and any other id.
            node.m(closeIconContentDescription);
            Rect empty = Chip.V;
            info.setBoundsInParent(empty);
        }
    }
}

/*
 * Implements v4.g_2 so that n() yields no drawable at all.
 */
package app.render;

import android.graphics.drawable.Drawable;

public final class NullDrawableFactory implements v4.g_2 {
    @Override
    public final Drawable n() {
        return null;
    }
}

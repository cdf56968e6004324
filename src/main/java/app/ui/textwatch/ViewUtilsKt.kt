/*
 * View and dialog helpers for sizes, padding, colors and text resources. resolveColor is shared by
 * the color helpers: a theme attribute wins, a color resource is the fallback, and a resolved
 * value of 0 counts as no color.
 */
package app.ui.textwatch

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog

fun View.dimenPx(dimenRes: Int): Int {
    return context.resources.getDimensionPixelSize(dimenRes)
}

/**
 * Each side defaults to the view's current padding, so callers pass only the sides that change. A
 * null receiver is a no-op.
 */
fun View?.updatePadding(
    left: Int = this?.paddingLeft ?: 0,
    top: Int = this?.paddingTop ?: 0,
    right: Int = this?.paddingRight ?: 0,
    bottom: Int = this?.paddingBottom ?: 0,
) {
    // setPadding is called only when some side differs. With padding 8 on every side,
    // updatePadding(top = 16) calls setPadding(8, 16, 8, 8).
    if (this != null && (this.paddingLeft != left || this.paddingTop != top || this.paddingRight != right || this.paddingBottom != bottom)) {
        this.setPadding(left, top, right, bottom)
    }
}

fun resolveColor(
    context: Context,
    @ColorRes colorRes: Int? = null,
    @AttrRes themeAttr: Int? = null,
    defaultBlock: (() -> Int)? = null,
): Int {
    if (themeAttr != null) {
        val array = context.theme.obtainStyledAttributes(intArrayOf(themeAttr))
        try {
            val color = array.getColor(0, 0)
            // A theme value of 0 is treated as unresolved and replaced by defaultBlock when one is
            // given, so a fully transparent themed color also falls back. The typed array is
            // recycled on every path.
            return if (color == 0 && defaultBlock != null) {
                defaultBlock()
            } else {
                color
            }
        } finally {
            array.recycle()
        }
    }
    // Reached only when themeAttr is null; callers must then supply colorRes.
    return ContextCompat.getColor(context, colorRes ?: 0)
}

inline fun resolveText(
    text: MaterialDialog,
    @StringRes textResId: Int?,
    @StringRes fallbackTextResId: Int? = null,
): CharSequence? {
    val context = text.context
    // textResId takes precedence, then the fallback; when both are null the id is 0 and the
    // function returns null.
    val resourceId = textResId ?: fallbackTextResId ?: 0
    if (resourceId != 0) {
        return context.resources.getText(resourceId)
    }
    return null
}

fun setTextColorRes(
    view: TextView?,
    context: Context,
    @AttrRes colorRes: Int?,
) {
    // colorRes is used as a theme attribute. A result of 0 leaves the current text color
    // unchanged.
    if (view != null && colorRes != null) {
        val color = resolveColor(context, themeAttr = colorRes)
        if (color != 0) {
            view.setTextColor(color)
        }
    }
}

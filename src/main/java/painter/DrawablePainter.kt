/*
 * Wraps an Android Drawable as a Compose Painter and keeps animated drawables running while the
 * painter is remembered. Drawable invalidations become writes to a snapshot state that onDraw
 * reads, which triggers redraws. Scheduled frames go to a main-looper Handler. onRemembered
 * attaches the callback and starts the drawable, and onForgotten and onAbandoned undo this in
 * reverse order.
 */
package painter

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(
    private val drawable: Drawable,
) : Painter(), RememberObserver {
    /**
     * Both states use neverEqualPolicy, so any write notifies readers even if the value is
     * unchanged.
     */
    private val tickCount = mutableStateOf(0, neverEqualPolicy())
    private val sizeState: MutableState<Size> =
        mutableStateOf(
            if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
            } else {
                Size.Unspecified
            },
            neverEqualPolicy()
        )

    private val callbackHolder =
        lazy {
            // The callback and its Handler are built on first use in onRemembered. Calling
            // MainHandlerProvider() invokes the object and yields a Handler on the main looper.
            val handler = MainHandlerProvider()
            object : Drawable.Callback {
                override fun invalidateDrawable(who: Drawable) {
                    // Bumping the tick makes the painter draw again
                    tickCount.value++
                }

                override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
                    handler.postAtTime(what, `when`)
                }

                override fun unscheduleDrawable(who: Drawable, what: Runnable) {
                    handler.removeCallbacks(what)
                }
            }
        }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size
        get() = sizeState.value

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading tickCount means that this draw operation runs again when tickCount changes
        tickCount.value
        // Bounds follow the draw size on every pass, rounded to whole pixels, so 47.6 by 20.2
        // becomes 48 by 20.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
        canvas.withSave {
            drawable.draw(canvas.nativeCanvas)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose's 0 to 1 alpha onto 0 to 255, so 0.5 becomes 128. Returning true tells
        // Painter the drawable applied the alpha itself.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun onRemembered() {
        val callback = callbackHolder.value
        // The callback is attached before start(), so the frames the animation schedules reach the
        // handler.
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) {
            drawable.start()
        }
    }

    override fun onForgotten() {
        if (drawable is Animatable) {
            drawable.stop()
        }
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() {
        onForgotten()
    }
}

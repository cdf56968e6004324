/*
 * Routes a Drawable's invalidate and schedule callbacks by kind. With kind 0 they go to a
 * ForwardingDrawable, which passes them on through its own callback. With any other kind the owner
 * is a DrawablePainter: an invalidation bumps its tick counter and refreshes its size state, and
 * runnables are posted to or removed from MainHandler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import geometry.IntrinsicSize
import painter.DrawablePainter
import painter.MainHandler
import size.SizeUtils

/**
 * owner must be a ForwardingDrawable when kind is 0 and a DrawablePainter otherwise; a mismatch
 * throws ClassCastException on the first callback.
 */
class DrawableCallback(
    val owner: Any,
    val kind: Int
) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        when (kind) {
            0 -> (owner as ForwardingDrawable).invalidateSelf()
            else -> {
                val painter = owner as DrawablePainter
                // Incrementing gives every invalidation a distinct value, so observers of
                // tickCount see a change even when the size below stays the same.
                painter.tickCount.value++
                val drawable = painter.drawable
                // Packed intrinsic size, or the packed "unspecified" marker when a dimension is unknown
                val packedSize = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0)
                    // Android reports -1 for a dimension with no intrinsic size, so a 24x32
                    // drawable packs both values while a -1 width or height takes the marker.
                    SizeUtils.packSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
                else
                    9205357640488583168L
                painter.sizeState.value = IntrinsicSize(packedSize)
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            0 -> (owner as ForwardingDrawable).scheduleSelf(what, `when`)
            else -> MainHandler.postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (kind) {
            0 -> (owner as ForwardingDrawable).unscheduleSelf(what)
            else -> MainHandler.removeCallbacks(what)
        }

    }

}

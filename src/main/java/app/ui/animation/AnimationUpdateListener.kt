/*
 * Dispatches ValueAnimator frames from one listener class to many kinds of targets, with mode
 * fixing how target is cast and which values are read. Modes 0 to 5 read animated values, write
 * them into the owner's value object in place and notify the owner's listener if one is set. Modes
 * 6 to 11 push the frame into an AnimatedWidget callback, a BottomSheetBehavior member, a
 * TextView's scale, a TabLayout's scroll, a TextInputLayout member or a CircularProgressBar. Any
 * other mode invalidates an AnimatedDrawable. A target of the wrong type for its mode throws
 * ClassCastException on the first frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import animationvalue.ColorValue
import animationvalue.CoordinateRangeValue
import animationvalue.CoordinateValue
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import drawable.AnimatedDrawable
import widget.AnimatedWidget

// Applies each animator frame to the target picked by mode.
class AnimationUpdateListener(
    val target: Any,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val owner = target as ValueAnimation
                // These names must match the PropertyValuesHolder names the animator was built
                // with; getAnimatedValue returns null for an unknown name, and the cast to a
                // non-null Int then throws.
                val color = animation.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorReverse = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                // owner.value is cast to the subtype this mode expects, so modes 0, 3 and 4 differ
                // only in which value subtype the ValueAnimation holds.
                val value = owner.value as ColorValue
                value.color = color
                value.colorReverse = colorReverse
                owner.listener?.onValueUpdated(value)
            }
            1 -> {
                val owner = target as RadiusStrokeAnimation
                val color = animation.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorReverse = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val radius = animation.getAnimatedValue("ANIMATION_RADIUS") as Int
                val radiusReverse = animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE") as Int
                val stroke = animation.getAnimatedValue("ANIMATION_STROKE") as Int
                val strokeReverse = animation.getAnimatedValue("ANIMATION_STROKE_REVERSE") as Int
                // The same value object is mutated on every frame and passed to the listener, so a
                // listener that keeps a reference sees the numbers of later frames.
                val value = owner.radiusStrokeValue
                value.color = color
                value.colorReverse = colorReverse
                value.radius = radius
                value.radiusReverse = radiusReverse
                value.stroke = stroke
                value.strokeReverse = strokeReverse
                owner.listener?.onValueUpdated(value)
            }
            2 -> {
                val owner = target as ScaleAnimation
                val color = animation.getAnimatedValue("ANIMATION_COLOR") as Int
                val colorReverse = animation.getAnimatedValue("ANIMATION_COLOR_REVERSE") as Int
                val scale = animation.getAnimatedValue("ANIMATION_SCALE") as Int
                val scaleReverse = animation.getAnimatedValue("ANIMATION_SCALE_REVERSE") as Int
                val value = owner.scaleValue
                value.color = color
                value.colorReverse = colorReverse
                value.scale = scale
                value.scaleReverse = scaleReverse
                owner.listener?.onValueUpdated(value)
            }
            3 -> {
                val owner = target as ValueAnimation
                val coordinate = animation.getAnimatedValue("ANIMATION_COORDINATE") as Int
                val value = owner.value as CoordinateValue
                value.coordinate = coordinate
                owner.listener?.onValueUpdated(value)
            }
            4 -> {
                val owner = target as ValueAnimation
                val coordinate = animation.getAnimatedValue("ANIMATION_COORDINATE") as Int
                val coordinateReverse = animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE") as Int
                val value = owner.value as CoordinateRangeValue
                value.coordinate = coordinate
                value.coordinateReverse = coordinateReverse
                owner.listener?.onValueUpdated(value)
            }
            5 -> {
                val owner = target as IntAnimation
                // This animator carries a single unnamed value, read through animatedValue instead
                // of by name.
                val animatedValue = animation.animatedValue as Int
                val value = owner.intValue
                value.value = animatedValue
                owner.listener?.onValueUpdated(value)
            }
            6 -> {
                val owner = target as AnimatedWidget
                val callback = owner.valueCallback
                if (callback != null) {
                    // The callback gets the widget's own current value rather than the animator's,
                    // so the animator only paces the updates.
                    callback.onValue(owner.valueSource.currentValue())
                }
            }
            7 -> {
                val fraction = animation.animatedValue as Float
                val background = (target as BottomSheetBehavior<*>).i
                if (background != null) {
                    background.setInterpolation(fraction)
                }
            }
            8 -> {
                val scale = animation.animatedValue as Float
                val view: View = target as TextView
                // Both axes get the same factor, so the text scales uniformly around the view's
                // pivot.
                view.scaleX = scale
                view.scaleY = scale
            }
            9 -> {
                // The animated value is an absolute horizontal scroll offset, and the vertical
                // offset stays 0.
                val scrollX = animation.animatedValue as Int
                (target as TabLayout).scrollTo(scrollX, 0)
            }
            10 -> (target as TextInputLayout).R0.setFraction(animation.animatedValue as Float)
            11 -> {
                val animatedValue = animation.animatedValue
                // The safe cast makes frames whose value is not a Float do nothing instead of
                // throwing.
                val number = animatedValue as? Float
                if (number != null) {
                    val floatValue = number
                    val bar = target as CircularProgressBar
                    if (bar.indeterminateMode) {
                        CircularProgressBar.b(bar, floatValue)
                    } else {
                        bar.progress = floatValue
                    }
                    if (bar.indeterminateMode) {
                        // Example: a value of 25 gives 25 * 360 / 100 = 90, so the argument passed
                        // on is 90 + 270 = 360, or -90 + 270 = 180 when the e check on a0 is
                        // false.
                        val angle = floatValue * 360 / 100
                        CircularProgressBar.c(bar, (if (!CircularProgressBar.e(bar.a0)) -angle else angle) + 270.0f)
                    }
                }
            }
            else -> (target as AnimatedDrawable).invalidateSelf()
        }
    }
}

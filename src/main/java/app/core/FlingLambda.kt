/*
 * Runs one step of a fling toward the item at thisIndex of scope, reading the step's float from
 * the v.k_2's e.value. Each step hands decay only the part not yet applied. Progress is shared
 * with the caller through the Ref holders: dragState totals what was consumed, isNullDrag is
 * cleared when a step ends the run, and iterationCount gates the jump ahead.
 */
package app.core

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.scroll.c0_2

class FlingLambda(
    @JvmField val scope: k_2,
    @JvmField val thisIndex: Int,
    @JvmField val initialVelocity: Float,
    @JvmField val dragState: Ref.FloatRef,
    @JvmField val decay: c0_2,
    @JvmField val isNullDrag: Ref.BooleanRef,
    @JvmField val reverseDirection: Boolean,
    @JvmField val overscrollFlingOffset: Float,
    @JvmField val iterationCount: Ref.IntRef,
    @JvmField val overscrollMode: Int,
    @JvmField val overflowError: Ref.ObjectRef<*>,
) : Lambda<Unit>(1), Function1<v.k_2, Unit> {
    /**
     * Fixed at 100. It is both the distance that must be exceeded before jumping and the size of
     * the jump.
     */
    @JvmField
    val MaxDelta: Int = 100

    override fun invoke(value: v.k_2): Unit {
        val value = value as v.k_2
        if (!j.a(scope, thisIndex)) {
            val drag = dragState
            val availableVelocity =
                if (initialVelocity > 0.0f) android.support.v4.media.session.b_2.N(
                    (value.e.value as Number).toFloat(),
                    initialVelocity
                ) else android.support.v4.media.session.b_2.M((value.e.value as Number).toFloat(), initialVelocity)
            // dragState holds the running total already applied, so only the new part is passed
            // on: with 30 applied and 45 available, 15 is consumed.
            val deltaToConsume = availableVelocity - drag.element
            val velocityLeft = decay.a(deltaToConsume)
            if (!j.a(scope, thisIndex) && !i_2.f(
                    reverseDirection,
                    scope,
                    thisIndex,
                    overscrollMode
                )
            ) {
                // The delta counts as applied only when decay returns exactly what it was given.
                // Otherwise isNullDrag is cleared and the method returns before the final checks.
                if (deltaToConsume == velocityLeft) {
                    drag.element += deltaToConsume
                    val visibilityThreshold = overscrollFlingOffset
                    val reversed = reverseDirection
                    // Direction picks the side of the threshold: with 50 and no reversal, a value
                    // of -60 passes and 40 does not.
                    if (if (reversed) (value.e.value as Number).toFloat() > visibilityThreshold else (value.e.value as Number).toFloat() < -visibilityThreshold) {
                        value.a()
                    }
                    val maxFlingDelta = MaxDelta
                    val iterations = iterationCount
                    // After enough iterations, jump closer to the target instead of scrolling there.
                    if (if (reversed) {
                            val count = iterations.element
                            if (count < 2 || thisIndex - scope.f() <= maxFlingDelta) {
                                false
                            } else {
                                true
                            }
                        } else {
                            val count = iterations.element
                            if (count < 2 || scope.o() - thisIndex <= maxFlingDelta) {
                                false
                            } else {
                                true
                            }
                        }
                    ) {
                        scope.i(
                            if (reversed) thisIndex - maxFlingDelta else thisIndex + maxFlingDelta,
                            0
                        )
                    }
                } else {
                    value.a()
                    isNullDrag.element = false
                    return Unit
                }
            }
        }
        // Also reached when j.a held at the start; the i_2.f case takes precedence over the throw.
        if (i_2.f(
                reverseDirection,
                scope,
                thisIndex,
                overscrollMode
            )
        ) {
            scope.i(thisIndex, overscrollMode)
            isNullDrag.element = false
            value.a()
        } else if (j.a(scope, thisIndex)) {
            throw f_2(zc.a_2.G(scope.k(thisIndex)), overflowError.element as v.m_2?)
        }
        return Unit
    }
}

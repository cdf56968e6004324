// Library-internal kinds moved out of app/jobfilter/MultiActionLambda.kt (an R8-merged Function1
// whose kind picks the body), kept verbatim and not compiled. Only kind 0 (the job category filter
// list) is the app's and stays in the class. These kinds are Jetpack Compose foundation internals
// under renamed names: 1 removes a pending bring-into-view request from its queue, 2 computes the
// fling velocity of a drag (VelocityTracker samples, ViewConfiguration locals), 3 and 4 dispatch
// drag deltas to scrollable nodes and the overscroll effect, 5 drains a scroll accumulator, and the
// else branch filters pointer input for an AndroidView. They need Compose's internal classes,
// which no public API offers (and Compose is not on the build path); no app code builds these kinds.
package app.jobfilter

import android.view.MotionEvent
import app.functional.FloatConsumer
import app.geometry.OffsetMath
import app.locals.Locals
import app.locals.ViewSettings
import app.math.Packing
import app.node.NodeLocals
import app.pointer.PointerChange
import app.pointer.TouchFilter
import app.queue.RequestQueue
import app.scroll.Accumulator
import app.scroll.DragDelta
import app.scroll.DragScrollNode
import app.scroll.FlingEvent
import app.scroll.GestureConstants
import app.scroll.NestedScope
import app.scroll.PendingRequest
import app.scroll.ScrollAxis
import app.scroll.ScrollNode
import app.scroll.ScrollerState
import app.touch.TouchState
import app.tracking.VelocityTracking
import app.units.VelocityBits
import app.velocity.VelocityRecorder
import app.views.ViewUtils

// members of class MultiActionLambda(val kind: Int, val first: Any?, val second: Any?), inside
// invoke(it: Any?)'s when (kind):

            1 -> {
                // The throwable is not used. The pending request is removed whether or not one was
                // passed.
                it as Throwable?
                (first as RequestQueue).requests.remove(second as PendingRequest)
            }
            2 -> {
                val change = it as PointerChange
                val velocityTracker = first as VelocityRecorder
                VelocityTracking.addChange(velocityTracker, change)
                val viewSettingsLocal = Locals.viewSettings
                val node = second as ScrollNode
                val maximumFlingVelocity =
                    (NodeLocals.read(node, viewSettingsLocal) as ViewSettings).maximumFlingVelocity
                // The same maximum fling velocity is used for both axes.
                val maximumVelocity = Packing.packFloats(maximumFlingVelocity, maximumFlingVelocity)
                // The negated comparisons make NaN fail the check as well as zero or negatives.
                if (!(VelocityBits.getX(maximumVelocity) > 0f) || !(VelocityBits.getY(maximumVelocity) > 0f)) {
                    ViewUtils.fail(
                        "maximumVelocity should be a positive value. You specified=" +
                            VelocityBits.describe(maximumVelocity)
                    )
                }
                val maximumX = VelocityBits.getX(maximumVelocity)
                val xVelocityTracker = velocityTracker.xVelocityTracker
                val velocityX = xVelocityTracker.calculateVelocity(maximumX)
                val maximumY = VelocityBits.getY(maximumVelocity)
                val yVelocityTracker = velocityTracker.yVelocityTracker
                val calculatedVelocity = Packing.packFloats(velocityX, yVelocityTracker.calculateVelocity(maximumY))
                // Both trackers and the timestamp are reset after each calculation, so the next
                // gesture starts with no old samples.
                xVelocityTracker.samples.fill(null)
                xVelocityTracker.index = 0
                yVelocityTracker.samples.fill(null)
                yVelocityTracker.index = 0
                velocityTracker.timestamp = 0L
                val channel = node.channel
                if (channel != null) {
                    GestureConstants.shared
                    // NaN components become 0, so the fling event only carries numbers.
                    val velocity = Packing.packFloats(
                        if (VelocityBits.getX(calculatedVelocity).isNaN()) 0f else VelocityBits.getX(calculatedVelocity),
                        if (!VelocityBits.getY(calculatedVelocity).isNaN()) VelocityBits.getY(calculatedVelocity) else 0f
                    )
                    channel.trySend(FlingEvent(velocity))
                }
            }
            3 -> {
                val offset = (it as DragDelta).offset
                val dragNode = second as DragScrollNode
                // The sign is flipped before the axis is picked. For example, offset (3, -5)
                // reversed on the vertical axis gives 5.
                val scaled = OffsetMath.times(offset, if (dragNode.reverseDirection) -1f else 1f)
                val axis = dragNode.axis
                GestureConstants.shared
                val amount = if (axis == ScrollAxis.Vertical) {
                    OffsetMath.getY(scaled)
                } else {
                    OffsetMath.getX(scaled)
                }
                (first as FloatConsumer).accept(amount)
            }
            4 -> {
                val offset = (it as DragDelta).offset
                val delta = if ((second as ScrollerState).orientation == ScrollAxis.Horizontal) {
                    OffsetMath.copyDefault(0f, 1, offset)
                } else {
                    OffsetMath.copyDefault(0f, 2, offset)
                }
                val state = (first as NestedScope).state
                // Source is set before either branch, so the effect and the direct dispatch both
                // see it.
                state.source = 1
                val effect = state.effect
                // The effect is used only when the scrollable can move in at least one direction.
                // Otherwise the delta is dispatched directly.
                if (effect != null && (state.scrollable.canScrollForward() || state.scrollable.canScrollBackward())) {
                    effect.applyToScroll(delta, state.source, state.performScroll)
                } else {
                    ScrollerState.dispatchScroll(state, state.outerScope, delta, 1)
                }
            }
            5 -> {
                (it as Number).toLong()
                val accumulator = first as Accumulator
                // The target is read and cleared before the callback, so each accumulated amount
                // is delivered once.
                val target = accumulator.target
                accumulator.target = 0f
                (second as (Float) -> Any?).invoke(target)
            }
            else -> {
                val event = it as MotionEvent
                val actionMasked = event.actionMasked
                val touchFilter = second as TouchFilter
                // Action 0 is ACTION_DOWN. The attached state is recorded only on down: 2 when
                // handled, 3 when not.
                if (actionMasked == 0) {
                    val handled = touchFilter.onTouchEvent(event)
                    (first as TouchState).attached = if (!handled) 3 else 2
                } else {
                    touchFilter.onTouchEvent(event)
                }
            }

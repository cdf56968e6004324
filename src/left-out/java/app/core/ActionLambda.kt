// LEFT OUT OF THE BUILD (this tree is not compiled).
// Library-internal branches moved verbatim out of app.core.ActionLambda
// (src/main/java/app/core/ActionLambda.kt), which keeps the app's own mode 2 (interview video
// upload to S3).
// Moved here: modes 0, 1, 3, 4, 5, 6 and else. They are library code that R8 merged into this
// class: Compose foundation text input (text-field layout sync, starting an input session),
// Compose ui layout coordinates, Navigation (navigator.navigate of a back-stack entry) and
// Compose animation (Animatable update, Transition frame, decay/fling step).
// Why they cannot compile: they use R8-renamed internals of these libraries (A.l0_2, D0.*, H.*,
// U0.*, m3.*, v.*, y.*, Hc.*) that have no public API; Compose is not a dependency of the app,
// and no app code runs these modes.
package app.core

import A.l0_2
import D0.c0_2
import H.f0_2
import U.U0_2
import android.os.Bundle
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableState
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * The mode picks the branch, and each branch casts the captures to its own types. A lambda built
 * with captures of other types throws ClassCastException when invoked.
 */
class ActionLambda(val firstCapture: Any?,
	val secondCapture: Any?,
	val thirdCapture: Any?,
	val fourthCapture: Any?,
	val mode: Int,
) : Lambda<Any?>(1),
	(Any?) -> Any? {

	override fun invoke(p1: Any?): Any? {
		return when (mode) {
			0 -> {
				val anchor = fourthCapture as SelectionAnchor
				val sync = LayoutSync(secondCapture as TextDelegateHolder, thirdCapture as c0_2, anchor, 0)
				val controller = firstCapture as TextFieldController
				// The sync must be on the controller before the call that follows.
				controller.layoutSync = sync
				A5.b_2(controller, 2)
			}
			1 -> {
				val state = firstCapture as f0_2
				// When the check fails, no session is started and state.e keeps its old value.
				if (state.b()) {
					val sessionRef = Ref.ObjectRef<Any?>()
					// The edit callback receives the reference while it is still empty. It is
					// filled only after the session is built below.
					val onEditCommand = l0_2(state.d, state.t, sessionRef, 7)
					val inputService = secondCapture as U0.z_2
					val platformService = inputService.a
					platformService.f(thirdCapture as U0.y_2, fourthCapture as U0.m_2, onEditCommand, state.u)
					val session = U0.E_2(inputService, platformService)
					// The same session object is kept in both inputService.b and state.e.
					inputService.b.set(session)
					sessionRef.element = session
					state.e = session
				}
				H.u_2()
			}
			3 -> {
				val coordinates = p1 as D0.t_2
				// The first two states take bounds a and b of these coordinates.
				val bounds = D0.Z_2.e(coordinates)
				(firstCapture as ParcelableSnapshotMutableFloatState).g(bounds.a)
				val boundsAgain = D0.Z_2.e(coordinates)
				(secondCapture as ParcelableSnapshotMutableFloatState).g(boundsAgain.b)

				// The ancestor is taken two levels up. With fewer than two parents, the third and
				// fourth states keep their old values.
				var ancestor: D0.t_2? = null
				val parent = coordinates.M()
				if (parent != null) {
					val grandParent = parent.M()
					if (grandParent != null) {
						ancestor = grandParent.h()
					}
				}
				if (ancestor != null) {
					val ancestorBounds = D0.Z_2.e(ancestor)
					(thirdCapture as ParcelableSnapshotMutableFloatState).g(ancestorBounds.c)
					val ancestorBoundsAgain = D0.Z_2.e(ancestor)
					(fourthCapture as ParcelableSnapshotMutableFloatState).g(ancestorBoundsAgain.b)
				}
				Unit
			}
			4 -> {
				val entry = p1 as m3.l_2
				(firstCapture as Ref.BooleanRef).element = true
				val destination = thirdCapture as m3.x_2
				val arguments = fourthCapture as Bundle?
				(secondCapture as m3.D_2).a(destination, arguments, entry, emptyList())
				Unit
			}
			5 -> {
				val scope = p1 as v.k_2
				val animatable = firstCapture as v.c_2
				v.d_2.q(scope, animatable.c)
				val valueState: ParcelableSnapshotMutableState<*> = scope.e
				val clamped = v.c_2.a(animatable, valueState.value)
				// onUpdate runs either way. Only a changed value updates both states, calls
				// scope.a() and raises the flag.
				val unchanged = clamped == valueState.value
				@Suppress("UNCHECKED_CAST")
				val onUpdate = thirdCapture as ((Any?) -> Any?)?
				if (!unchanged) {
					animatable.c.A.value = clamped
					(secondCapture as v.m_2).A.value = clamped
					if (onUpdate != null) {
						onUpdate.invoke(animatable)
					}
					scope.a()
					(fourthCapture as Ref.BooleanRef).element = true
				} else if (onUpdate != null) {
					onUpdate.invoke(animatable)
				}
				Unit
			}
			6 -> {
				val frameTimeNanos = (p1 as Number).toLong()
				val overrideState = (firstCapture as U.a0_2).value as U0_2?
				val playTime = if (overrideState != null) (overrideState.value as Number).toLong() else frameTimeNanos
				val transition = secondCapture as v.J_2
				val startTime = transition.c
				val animations = transition.a
				val scope = fourthCapture as Hc.A_2
				val durationScale = thirdCapture as Ref.FloatRef

				// Restart all animations when the transition starts or the duration scale changes
				if (startTime == Long.MIN_VALUE || durationScale.element != v.d_2.l(scope.coroutineContext)) {
					transition.c = frameTimeNanos
					val size = animations.B
					if (size > 0) {
						val content = animations.e
						var index = 0
						do {
							(content[index] as v.G_2).F = true
						} while (++index < size)
					}
					durationScale.element = v.d_2.l(scope.coroutineContext)
				}

				val scale = durationScale.element
				// A zero scale jumps every animation to its target and avoids dividing by zero
				// below.
				if (scale == 0.0f) {
					val size = animations.B
					if (size > 0) {
						val content = animations.e
						var index = 0
						do {
							val animation = content[index] as v.G_2
							val target = animation.D.c
							animation.C.value = target
							animation.F = true
						} while (++index < size)
					}
				} else {
					// For example, 16,000,000 ns since start at scale 2.0 gives 8,000,000 ns, so a
					// larger scale plays slower.
					val playTimeNanos = ((playTime - transition.c) / scale).toLong()
					val size = animations.B
					val allFinished: Boolean
					if (size > 0) {
						val content = animations.e
						var index = 0
						var finished = true
						do {
							val animation = content[index] as v.G_2
							if (!animation.E) {
								animation.H.b.value = false
								// A restarted animation takes the current play time as its start,
								// so its elapsed time begins at 0.
								if (animation.F) {
									animation.F = false
									animation.G = playTimeNanos
								}
								val elapsed = playTimeNanos - animation.G
								val value = animation.D.f(elapsed)
								animation.C.value = value
								animation.E = animation.D.e(elapsed)
							}
							if (!animation.E) {
								finished = false
							}
						} while (++index < size)
						allFinished = finished
					} else {
						allFinished = true
					}
					// Stays true while any animation is unfinished; an empty list gives false.
					transition.d.value = !allFinished
				}
				Unit
			}
			else -> {
				val scope = p1 as v.k_2
				val value = (scope.e.value as Number).toFloat()
				val previous = firstCapture as Ref.FloatRef
				// The delta is measured from the value seen on the previous call. previous is
				// updated after the delta is handed over.
				val delta = value - previous.element
				val consumed = (secondCapture as y.c0_2).a(delta)
				previous.element = (scope.e.value as Number).toFloat()
				val velocity = (scope.a.b.invoke(scope.f) as Number).toFloat()
				(thirdCapture as Ref.FloatRef).element = velocity
				// When the handled amount differs from the delta by more than 0.5, scope.a() is
				// called.
				if (Math.abs(delta - consumed) > 0.5f) {
					scope.a()
				}
				fourthCapture as y.m_2
				Unit
			}
		}
	}
}

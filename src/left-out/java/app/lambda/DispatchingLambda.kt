// LEFT OUT OF THE BUILD (this tree is not compiled).
// Library-internal branches moved verbatim out of app.lambda.DispatchingLambda
// (src/main/java/app/lambda/DispatchingLambda.kt), which keeps the app's own selectors: 11
// (interview video URL) and 12 (reset password: on to the code screen); its else returns Unit.
// The else's task action result dialog is at the end of this file (see the note there).
// Moved here: the three secondary constructors (selectors 16, 23, 26) and selectors 0-10, 13-28.
// They are library code that R8 merged into this class: Jetpack Compose ui (modifier-node
// traversal, layer placement, key events, AndroidViewsHandler, accessibility scroll events),
// Compose foundation text (IME actions, magnifier center, annotated text), material3 / material
// (anchored draggable, DrawerState, SheetState), Compose runtime (scatter-set walk),
// androidx.datastore (preferences file), kotlinx.serialization (sealed/object/enum descriptors,
// JSON alternative names) and the applandeo material-calendar-view CalendarView init (27).
// Why they cannot compile: they call R8-renamed internals of these libraries (F0.*, G0.*, H.*,
// M.*, S.*, U.*, Wc.*, Uc.*, CalendarView.b ...) that have no public API; Compose and
// kotlinx.serialization are not dependencies of the app, and no app code runs these selectors.
package app.lambda

import C.G_2

import D.D_2
import D.e_2
import D.f_2

import D0.T_2

import F0.H_2
import F0.K_2
import F0.N_2
import F0.P
import F0.Q_2
import F0.S_2
import F0.Z_2
import F0.e0_2
import F0.o0_2
import F0.s0_2
import F0.t0_2

import G0.J_2
import G0.W0_2

import H.K0_2
import H.O0_2
import H.f0_2
import H.n0_2

import L.M_2

import M.u1_2
import M.y0_2
import M.z0_2

import S.N0_2
import S.i0_2
import S.t1_2
import S.v1_2
import S.x1

import U.U0_2
import U.a0_2
import U.m0_2
import U.p0_2

import Wc.U_2
import Wc.X_2

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.constraintlayout.widget.ConstraintLayout
import com.applandeo.materialcalendarview.CalendarView
import io.jalroren.ui.task_details.TaskDetailsActivity
import utils.ViewUtils

import java.io.File
import java.util.Locale
/**
 * One function object whose behaviour is picked by selector. Each branch casts receiver and
 * argument to its own types, so a wrong pairing fails with ClassCastException only when invoked,
 * not when constructed.
 */
class DispatchingLambda(
    val selector: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {
    /**
     * Fixes selector 23. Branch 23 casts the receiver to String and wraps the descriptor argument.
     */
    constructor(descriptor: Sc.e_2) : this(
        23,
        "io.intercom.android.sdk.m5.push.IntercomPushData.ConversationPushData.MessageData",
        descriptor
    )

    /**
     * Fixes selector 26, with "kotlin.Unit" as the receiver string that branch 26 passes on.
     */
    constructor(serializer: U_2) : this(26, "kotlin.Unit", serializer)

    /**
     * Fixes selector 16 with z0_2.Closed as the receiver. The function cast to (z0_2) -> Boolean
     * in branch 16 is unchecked, so a mismatched type fails later, when the function is called.
     */
    constructor(confirmStateChange: Function1<*, *>) : this(16, z0_2.Closed, confirmStateChange)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (selector) {
            0 -> {
                val value = (receiver as U0_2).value as e_2
                val owner = argument as D_2
                val current = (owner.a.h as G_2).value as Cc.d_2
                val pair = B3.l_2(current, value)
                f_2(owner, value, pair)
            }

            1 -> {
                val offset = receiver as m0.d_2?
                if (offset == null) {
                    val coordinates = argument as D0.t_2
                    if (coordinates.m()) {
                        g6.e_2.f(0L, q6.a_2.E(coordinates.y()))
                    } else {
                        null
                    }
                } else {
                    offset
                }
            }

            2 -> {
                val nodes: Z_2 = (receiver as H_2).V
                // The head's aggregate flag is checked first, so the whole chain is skipped when
                // no node carries bit 8.
                if (((nodes.E as g0.o_2).C and 8) != 0) {
                    var node: g0.o_2? = nodes.D as t0_2?
                    while (node != null) {
                        if ((node.B and 8) != 0) {
                            var current: g0.o_2? = node
                            var stack: W.d_2? = null
                            while (current != null) {
                                if (current is s0_2) {
                                    val holder = argument as kotlin.jvm.internal.x_2
                                    // A fresh configuration replaces holder.e only when G() is
                                    // true. Otherwise holder.e must already hold an M0.j, from the
                                    // caller or an earlier node, or the casts below fail.
                                    if (current.G()) {
                                        val configuration = M0.j()
                                        holder.e = configuration
                                        configuration.B = true
                                    }
                                    if (current.w0()) {
                                        (holder.e as M0.j).A = true
                                    }
                                    current.Q(holder.e as M0.j)
                                } else if ((current.B and 8) != 0 && current is F0.m_2) {
                                    // Only children with bit 8 set are followed.
                                    var child: g0.o_2? = current.N
                                    var count = 0
                                    while (child != null) {
                                        if ((child.B and 8) != 0) {
                                            // The first matching child becomes current directly.
                                            // From the second one on, both the earlier pick and
                                            // each later match go onto the stack, so the stack
                                            // holds every match.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    // The stack is allocated lazily, with room for 16,
                                                    // and only once a node has two or more matching
                                                    // children.
                                                    stack = W.d_2(arrayOfNulls<g0.o_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.E
                                    }
                                    // With exactly one match the loop continues on that child and
                                    // pops nothing. With zero or several matches the next node
                                    // comes from the stack.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                current = F0.f_2.f(stack)
                            }
                        }
                        node = node.D
                    }
                }
                Unit
            }

            3 -> {
                val scope = receiver as P
                val parent = scope.a().N
                val placementScope: D0.S_2 =
                    parent?.H ?: (K_2.a(scope.a) as G0.y_2).placementScope
                val placement = argument as N_2
                val layerBlock = placement.a0
                val layer = placement.b0
                // An explicit layer takes precedence over layerBlock. When both are null the node
                // is placed with no layer block at all.
                if (layer != null) {
                    val wrapper: e0_2 = scope.a()
                    val position = placement.c0
                    val zIndex = placement.d0
                    // This call comes before placement in all three paths.
                    D0.S_2.a(placementScope, wrapper)
                    wrapper.j1(a1.h_2.c(position, wrapper.D), zIndex, layer)
                } else if (layerBlock == null) {
                    val placeable: T_2 = scope.a()
                    val position = placement.c0
                    val zIndex = placement.d0
                    D0.S_2.a(placementScope, placeable)
                    placeable.t0(a1.h_2.c(position, placeable.D), zIndex, null)
                } else {
                    val placeable: T_2 = scope.a()
                    val position = placement.c0
                    val zIndex = placement.d0
                    D0.S_2.a(placementScope, placeable)
                    placeable.t0(a1.h_2.c(position, placeable.D), zIndex, layerBlock)
                }
                Unit
            }

            4 -> {
                val callback = (receiver as o0_2).e.l()
                // With no callback set, the argument is never wrapped and nothing happens.
                if (callback != null) {
                    callback.invoke(Q_2(argument as S_2))
                }
                Unit
            }

            5 -> G0.y_2.b(receiver as G0.y_2, argument as KeyEvent)

            6 -> {
                val owner = receiver as G0.y_2
                val viewsHandler: ViewGroup = owner.androidViewsHandler
                val view = argument as d1.i_2
                viewsHandler.removeViewInLayout(view)
                val layoutNodeToHolder = owner.androidViewsHandler.layoutNodeToHolder
                // The holder is removed from this map first because the removed value is the key
                // for the reverse map. An unmapped view yields null, and that removal does
                // nothing.
                val layoutNode = owner.androidViewsHandler.holderToLayoutNode.remove(view)
                layoutNodeToHolder.remove(layoutNode)
                // The view's accessibility importance goes back to auto once it is detached.
                view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                Unit
            }

            7 -> {
                val scrollObservation = receiver as G0.U0_2
                val horizontal = scrollObservation.D
                val vertical = scrollObservation.E
                val oldX = scrollObservation.B
                val oldY = scrollObservation.C
                // A delta is 0 unless both the current provider and a stored old value exist. The
                // first observation therefore reports no scroll.
                val deltaX = if (horizontal != null && oldX != null) {
                    (horizontal.a.invoke() as Number).toFloat() - oldX
                } else {
                    0f
                }
                val deltaY = if (vertical != null && oldY != null) {
                    (vertical.a.invoke() as Number).toFloat() - oldY
                } else {
                    0f
                }
                // Bounds, invalidation and per-node updates run only when something actually
                // moved.
                if (deltaX != 0f || deltaY != 0f) {
                    val delegate = argument as J_2
                    val virtualId = delegate.v(scrollObservation.e)
                    val focusedNode = delegate.k().f(delegate.k) as W0_2?
                    if (focusedNode != null) {
                        // An IllegalStateException from the bounds update is swallowed, so
                        // invalidation and the scroll updates below still run.
                        try {
                            val nodeInfo = delegate.l
                            if (nodeInfo != null) {
                                val bounds: Rect = delegate.b(focusedNode)
                                nodeInfo.a.setBoundsInScreen(bounds)
                            }
                        } catch (ignored: IllegalStateException) {
                            // a failed bounds update is ignored
                        }
                    }
                    // Invalidation runs even when no focused node was found.
                    delegate.a.invalidate()
                    val scrolledNode = delegate.k().f(virtualId) as W0_2?
                    if (scrolledNode != null) {
                        val semanticsNode = scrolledNode.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                if (horizontal != null) {
                                    delegate.n.i(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.o.i(virtualId, vertical)
                                }
                                delegate.r(layoutNode)
                            }
                        }
                    }
                }
                // The old values are stored on every call, even without a delta, so the next call
                // measures from the current position.
                if (horizontal != null) {
                    scrollObservation.B = horizontal.a.invoke() as Float
                }
                if (vertical != null) {
                    scrollObservation.C = vertical.a.invoke() as Float
                }
                Unit
            }

            8 -> {
                val update = receiver as U0.y_2
                val state = argument as a0_2
                // The write is skipped only when b matches and c is equal. A changed c with the
                // same b still replaces the value.
                if (O0.H_2.a(update.b, (state.value as U0.y_2).b)) {
                    val composition = (state.value as U0.y_2).c
                    if (update.c == composition) {
                        return Unit
                    }
                }
                state.value = update
                Unit
            }

            9 -> {
                val delegate = receiver as O0_2?
                if (delegate != null) {
                    val callbacks = delegate.d
                    val text: O0.f_2?
                    if (callbacks.isEmpty()) {
                        text = delegate.c
                    } else {
                        val builder = O0.c_2()
                        builder.b(delegate.a_3)
                        val scope = n0_2(builder)
                        val size = callbacks.size
                        for (index in 0 until size) {
                            (callbacks[index] as (Any?) -> Any?).invoke(scope)
                        }
                        text = builder.f()
                    }
                    // The rebuilt text is cached, even when it is null.
                    delegate.c = text
                    if (text != null) {
                        return text
                    }
                }
                // Used whenever there is no delegate or no text.
                argument as O0.f_2
            }

            10 -> {
                val onImeAction = (receiver as f0_2).u
                val action = (argument as U0.m_2).e
                onImeAction.invoke(U0.l_2(action))
                // The action always reports as handled.
                true
            }

            13 -> {
                // The magnifier width sits in the upper 32 bits of this size, as used in the
                // distance check below.
                val magnifierSize = ((argument as a0_2).value as a1.j).a
                val manager = receiver as M_2
                val position = manager.i()
                // returned when no magnifier center can be computed
                var center = 9205357640488583168L
                if (position != null) {
                    var text: O0.f_2? = null
                    val state = manager.d
                    if (state != null) {
                        val layoutResult = state.a_3
                        if (layoutResult != null) {
                            text = layoutResult.a
                        }
                    }
                    // Empty text produces no center.
                    if (text != null && text.e.length != 0) {
                        val handle = manager.p.value as H.Q_2?
                        val mapping = if (handle == null) {
                            -1
                        } else {
                            // A null handle maps to -1, which also produces no center.
                            L.P.`$SwitchMap$H$Q_2`[handle.ordinal]
                        }
                        if (mapping != -1) {
                            // Mappings 1 and 2 take the upper 32 bits of l().b and mapping 3 the
                            // lower 32. For 0x0000000500000009 that gives 5 and 9 respectively.
                            // Any other mapping throws.
                            val rawOffset = if (mapping != 1 && mapping != 2) {
                                if (mapping != 3) {
                                    throw NoWhenBranchMatchedException()
                                }
                                manager.l().b and 0xffffffffL
                            } else {
                                manager.l().b shr 32
                            }
                            val transformedOffset = rawOffset.toInt()
                            val fieldState = manager.d
                            if (fieldState != null) {
                                val layoutProxy: K0_2? = fieldState.d()
                                if (layoutProxy != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val currentLayout: H.o0_2? = currentState.a_3
                                        if (currentLayout != null) {
                                            val layoutText = currentLayout.a
                                            if (layoutText != null) {
                                                val offset = android.support.v4.media.session.b_2.Q(
                                                    manager.b.b(transformedOffset), 0,
                                                    layoutText.e.length
                                                )
                                                val localX = m0.c_2.d(layoutProxy.d(position.a))
                                                val layout = layoutProxy.a
                                                val line = layout.e(offset)
                                                val lineLeft = layout.f(line)
                                                val lineRight = layout.g(line)
                                                val centerX = android.support.v4.media.session.b_2.P(
                                                    localX,
                                                    Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight)
                                                )
                                                // The center moves to this line unless the touch
                                                // lies more than half the magnifier width from
                                                // centerX. For example, a width of 200 allows up to
                                                // 100.
                                                if (a1.j.a(magnifierSize, 0L) ||
                                                    !(Math.abs(localX - centerX) >
                                                            ((magnifierSize shr 32).toInt() / 2).toFloat())
                                                ) {
                                                    val paragraphs = layout.b
                                                    val top = paragraphs.d(line)
                                                    // y is midway between top and the line's other
                                                    // bound. For example, 40 and 80 give 60.
                                                    center = e6.a_2.c(centerX, (paragraphs.b(line) - top) / 2 + top)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                m0.c_2(center)
            }

            14 -> {
                val draggableState = receiver as J4.q_2
                val anchors = draggableState.N as M.r_2
                val target = draggableState.h().c(argument)
                // A NaN target leaves both float states and o untouched. n(argument) is still
                // called either way.
                if (!target.isNaN()) {
                    val owner = anchors.a
                    (owner.J as ParcelableSnapshotMutableFloatState).g(target)
                    (owner.K as ParcelableSnapshotMutableFloatState).g(0f)
                    draggableState.o(null)
                }
                draggableState.n(argument)
                Unit
            }

            15 -> {
                val drawerState = receiver as y0_2
                // The action starts only if the confirm callback accepts Closed. The branch
                // returns true either way.
                if ((drawerState.a.D as (Any?) -> Any?).invoke(z0_2.Closed) as Boolean) {
                    val action = M.o0_2(drawerState, null)
                    Hc.D_2.x(argument as Hc.A_2, null, null, action, 3)
                }
                true
            }

            16 -> y0_2(receiver as z0_2, argument as (z0_2) -> Boolean)

            17 -> {
                (receiver as u1_2).c = argument as a1.b_2
                Unit
            }

            18 -> {
                val context = receiver as Context
                val name = (argument as Q1.b_2).a
                val fileName = kotlin.jvm.internal.l_2.l(".preferences_pb", name)
                // The application context keeps the path independent of any Activity passed in.
                val filesDir = context.applicationContext.filesDir
                File(filesDir, kotlin.jvm.internal.l_2.l(fileName, "datastore/"))
            }

            19 -> {
                val draggableState = receiver as M9.a_2
                val anchors = draggableState.G as S.u_2
                val target = draggableState.d().c(argument)
                // Same rule as branch 14: a NaN target skips the state updates, but i(argument)
                // always runs.
                if (!target.isNaN()) {
                    val owner = anchors.a
                    (owner.L as ParcelableSnapshotMutableFloatState).g(target)
                    (owner.M as ParcelableSnapshotMutableFloatState).g(0f)
                    draggableState.j(null)
                }
                draggableState.i(argument)
                Unit
            }

            20 -> {
                (receiver as t1_2).d = argument as a1.b_2
                Unit
            }

            21 -> {
                val sheetState = receiver as t1_2
                // The action starts only if the callback accepts PartiallyExpanded. true is
                // returned regardless.
                if ((sheetState.c.H as (Any?) -> Any?).invoke(S.u1_2.PartiallyExpanded) as Boolean) {
                    val action = N0_2(sheetState, null)
                    Hc.D_2.x(argument as Hc.A_2, null, null, action, 3)
                }
                true
            }

            22 -> {
                val holder = argument as i0_2
                val current = holder.a
                val target = receiver as v1_2
                // Nothing happens when the target already equals the current value.
                if (target != current) {
                    lc.r_2.a0(holder.b, x1(target, 1))
                    val scope: m0_2? = holder.c
                    if (scope != null) {
                        scope.c()
                    }
                }
                Unit
            }

            23 -> {
                val sealedDescriptor = Sc.d_2(argument as Sc.e_2, 1)
                q6.a_2.f(receiver as String, Uc.c_2.d, emptyArray<Uc.g_2>(), sealedDescriptor)
            }

            24 -> {
                // walks the occupied slots of the set's metadata groups
                val set = receiver as s.B_2
                val elements = set.b
                val metadata = set.a
                // The last metadata word is excluded. When the array has fewer than two words,
                // nothing is visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // Groups that fail this test are skipped whole, without checking their
                        // bytes.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                            // count is 8 for every group before the last and 7 for the last one.
                            // When index < lastIndex the difference is negative, its inverse is
                            // non-negative, and ushr 31 gives 0. When index == lastIndex it gives
                            // 1.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (bit in 0 until count) {
                                // Each byte below 128 marks a slot holding an element, at position
                                // index * 8 + bit. For example, group 2, byte 3 maps to element
                                // 19.
                                if ((slot and 0xffL) < 128L) {
                                    val element = elements[(index shl 3) + bit]
                                    (argument as U.u_2).z(element)
                                }
                                slot = slot shr 8
                            }
                            // A short count means the last group was just read, so the walk ends
                            // here.
                            if (count != 8) {
                                return Unit
                            }
                        }
                        if (index == lastIndex) {
                            return Unit
                        }
                        index++
                    }
                }
                Unit
            }

            25 -> {
                val enumSerializer = receiver as Wc.w_2
                val values = enumSerializer.a
                val serialName = argument as String
                val descriptor: X_2 = Wc.v_2(serialName, values.size)
                // Elements are added in constant order, so element indexes match enum ordinals.
                for (value in values) {
                    descriptor.k(value.name, false)
                }
                descriptor
            }

            26 -> {
                val objectDescriptor = p0_2(argument as U_2, 3)
                q6.a_2.f(receiver as String, Uc.m_2.f, emptyArray<Uc.g_2>(), objectDescriptor)
            }

            27 -> {
                CalendarView.b(receiver as CalendarView, argument as AttributeSet)
                Unit
            }

            28 -> {
                val names = LinkedHashMap<String, Int>()
                val json = argument as Xc.c_2
                val caseInsensitive = json.a.m
                val descriptor = receiver as Uc.g_2
                // Names are lowercased only when the json flag is on and the descriptor's e()
                // equals Uc.l_2.c.
                val lowercase = caseInsensitive && descriptor.e() == Uc.l_2.c
                Yc.j.p(descriptor, json)
                val elementCount = descriptor.f()
                for (index in 0 until elementCount) {
                    val annotations = descriptor.h(index) as Iterable<*>
                    val jsonNames = ArrayList<Any?>()
                    for (annotation in annotations) {
                        if (annotation is Xc.v_2) {
                            jsonNames.add(annotation)
                        }
                    }
                    // An alternative-names annotation counts only when exactly one is present. Two
                    // or more are treated as none.
                    val jsonName = (if (jsonNames.size == 1) jsonNames[0] else null) as Xc.v_2?
                    if (jsonName != null) {
                        val alternatives = jsonName.names
                        if (alternatives != null) {
                            for (alternative in alternatives) {
                                var key = alternative
                                if (lowercase) {
                                    // Locale.ROOT keeps lowercasing the same on every device,
                                    // unaffected by locale-specific case rules such as Turkish
                                    // dotted and dotless i.
                                    key = key.lowercase(Locale.ROOT)
                                }
                                Yc.j.f(names, descriptor, key, index)
                            }
                        }
                    }
                    // The element's own name is added only in lowercase mode. Otherwise the map
                    // holds only the alternatives.
                    val key = if (lowercase) {
                        descriptor.g(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (key != null) {
                        Yc.j.f(names, descriptor, key, index)
                    }
                }
                // An empty result returns lc.u_2.e instead of the new map.
                if (names.isEmpty()) lc.u_2.e else names
            }

        }
    }
}

// Left out of the build: the else branch of app.lambda.DispatchingLambda, the stop / apology /
// reject message dialog. It needs taskaction.TaskActionHandler, TaskActionFragment and
// TaskActionClickListener, which the first commit does not hold, and nothing constructs it.
            else -> {
                // Every selector not matched above lands here, including unexpected values.
                val fragment = (receiver as TaskActionHandler).fragment as TaskActionFragment?
                if (fragment != null) {
                    val rejectType = argument as String
                    val context = fragment._context
                    // An unknown type shows an empty message.
                    val message: String = when (rejectType) {
                        "stop" -> {
                            // R.string.task_stopped
                            val stopped = context.resources.getString(2132018447)
                            val activity = fragment.requireActivity() as TaskDetailsActivity
                            // Only "stop" also sends the stop command, and it does so before the
                            // dialog opens.
                            activity.sendLocationServiceCommand("ACTION_STOP_LOCATION_SERVICE", null, null, null)
                            stopped
                        }
                        // R.string.task_apologised
                        "apology" -> context.resources.getString(2132018439)
                        // R.string.task_rejected
                        "reject" -> context.resources.getString(2132018445)
                        else -> ""
                    }
                    val layoutInflater: LayoutInflater = fragment.requireActivity().layoutInflater
                    val view = layoutInflater.inflate(2131558503, null, false)
                    // missingId follows the view being looked up, so the exception names the first
                    // one absent.
                    var missingId = 2131362000
                    val button: AppCompatButton? = ViewUtils.findChildViewById(2131362000, view) as AppCompatButton?
                    if (button != null) {
                        missingId = 2131362780
                        if ((ViewUtils.findChildViewById(2131362780, view) as AppCompatTextView?) != null) {
                            missingId = 2131363102
                            if ((ViewUtils.findChildViewById(2131363102, view) as AppCompatImageView?) != null) {
                                missingId = 2131363106
                                val messageView: TextView? = ViewUtils.findChildViewById(2131363106, view) as AppCompatTextView?
                                if (messageView != null) {
                                    val layout = view as ConstraintLayout
                                    button.setOnClickListener(TaskActionClickListener(fragment, 1))
                                    messageView.text = message
                                    val wrapper = ContextThemeWrapper(fragment.requireActivity(), 2132082690)
                                    val builder = AlertDialog.Builder(wrapper)
                                    builder.setView(layout)
                                    // The dialog cannot be cancelled, so it is closed only through
                                    // the button's listener.
                                    builder.setCancelable(false)
                                    val dialog: Dialog = builder.create()
                                    dialog.show()
                                    // finishAction runs right after the dialog is shown, without
                                    // waiting for it to close.
                                    fragment.finishAction()
                                    return Unit
                                }
                            }
                        }
                    }
                    // Thrown when any of the four views is absent. A null fragment, by contrast,
                    // returns Unit silently.
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                    )
                }
                Unit
            }

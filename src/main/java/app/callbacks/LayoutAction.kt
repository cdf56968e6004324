/*
 * Dispatches on kind between two one-argument callbacks, each of which returns Unit. Kind 0 walks
 * an array and, for each entry, calls A.s_2.b with the argument, the entry, the list item at the
 * same position, owner's layout direction, two Ref.IntRef values and a field of config. Any other
 * kind adds labelled entries to a semantics receiver, choosing one extra entry from the current
 * PartiallyExpanded state. The constructor fields are read as different types depending on kind,
 * so callers must pass values that match the kind they pick.
 */
package app.callbacks

import S.t1_2
import S.u1_2
import androidx.compose.runtime.ParcelableSnapshotMutableState
import java.io.Serializable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Every field is untyped and is cast only inside invoke, so a value of the wrong type throws
 * ClassCastException when invoke runs, not at construction.
 */
class LayoutAction(
    private val subject: Any?,
    private val label: Any?,
    private val owner: Any?,
    private val counter: Serializable?,
    private val action: Any?,
    private val config: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val serializable = counter
        val ownerValue = owner
        val configValue = config
        val subjectValue = subject
        val labelValue = label
        val actionValue = action
        when (kind) {
            0 -> {
                val placementScope = p1 as D0.S_2
                val placeables = subjectValue as Array<D0.T_2?>
                // index keeps label's list in step with the array; the list needs at least as many
                // items as the array, or the lookup throws IndexOutOfBoundsException.
                var index = 0
                for (placeable in placeables) {
                    A.s_2.b(
                        placementScope,
                        placeable as D0.T_2,
                        (labelValue as List<*>)[index] as D0.I_2,
                        (ownerValue as D0.L_2).getLayoutDirection(),
                        (serializable as Ref.IntRef).element,
                        (actionValue as Ref.IntRef).element,
                        (configValue as A.v_2).a
                    )
                    index++
                }
                return unit
            }
            else -> {
                val semantics = p1 as M0.u_2
                val callback = M.u0_2(actionValue as xc.a_2, 4)
                val properties = M0.s_2.a
                val key = M0.i_2.t
                // The label/callback pair goes under key t on every call, before either of the
                // state-dependent entries below.
                val keyed = M0.a_2(labelValue as String, callback)
                val sink = semantics as M0.j
                sink.j(key, keyed)
                val sheetState = subjectValue as t1_2
                // The snapshot state's value is read each time this runs, so it reflects the state
                // when the semantics are built.
                val value = (sheetState.c.E as ParcelableSnapshotMutableState<*>).value as u1_2
                val partiallyExpanded = u1_2.PartiallyExpanded
                val coroutineScope = configValue as Hc.A_2
                // If the value is PartiallyExpanded, an entry labelled by owner goes under key r.
                // Otherwise, an entry labelled by counter (a String here, unlike kind 0) goes
                // under key s, but only when c.d().a holds a PartiallyExpanded key, so one of the
                // two entries or neither is added.
                if (value == partiallyExpanded) {
                    val expand = B.o_2(sheetState, coroutineScope as Mc.e_2, sheetState, 8)
                    sink.j(M0.i_2.r, M0.a_2(ownerValue as String, expand))
                } else if (sheetState.c.d().a.containsKey(partiallyExpanded)) {
                    val collapse = D.g_2(21, sheetState, coroutineScope as Mc.e_2)
                    sink.j(M0.i_2.s, M0.a_2(serializable as String, collapse))
                }
                return unit
            }
        }
    }
}
